package unnamed;

import java.io.IOException;

// the base of adapters that read and write one type of JSON value
public abstract class TypeAdapter {

    public abstract Object read(JsonTokenReader reader) throws JsonInputException;

    public abstract void write(JsonTokenWriter writer, Object value) throws IOException;
}
