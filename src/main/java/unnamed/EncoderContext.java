package unnamed;

import java.util.LinkedHashMap;

// keeps the fields added, by name, in order, for whoever writes them out
public final class EncoderContext {

    public final LinkedHashMap<String, Object> fields = new LinkedHashMap<>();

    public EncoderContext add(FieldName name, Object value) {
        fields.put(name.name, value);
        return this;
    }
}
