package jsonwriter;

import java.io.Writer;

import com.google.gson.FormattingStyle;
import com.google.gson.stream.JsonWriter;

/**
 * Gson's JsonWriter with its settings as fields, which json.JsonMapper applies when it writes:
 * by default compact, HTML-safe, and leaving null fields out.
 */
public class JsonStreamWriter extends JsonWriter {
    public FormattingStyle style = FormattingStyle.COMPACT;
    public boolean htmlSafe = true;
    public boolean serializeNulls = false;

    public JsonStreamWriter(Writer out) {
        super(out);
    }
}
