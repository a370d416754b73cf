package unnamed;

import java.io.IOException;

// writes the fields of one kind of value into an encoder context
public interface Encoder {

    void encode(Object obj, Object ctx) throws IOException;
}
