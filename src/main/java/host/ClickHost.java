package host;

/** An activity whose buttons ActivityClickDispatcher serves (DriveModeActivity, ErrorActivity). */
public interface ClickHost {
}
