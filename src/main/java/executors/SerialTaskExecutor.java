package executors;

import java.util.concurrent.Executor;

import serial.SerialExecutor;

/** serial.SerialExecutor under the name these callers use. */
public class SerialTaskExecutor extends SerialExecutor {
    public SerialTaskExecutor(Executor executor) {
        super(executor);
    }
}
