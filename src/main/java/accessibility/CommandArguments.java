package accessibility;

/** The arguments an accessibility action is performed with (none are read here). */
public class CommandArguments {
}
