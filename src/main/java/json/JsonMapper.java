package json;

import java.lang.reflect.Type;

import com.google.gson.FormattingStyle;
import com.google.gson.GsonBuilder;

import jsonwriter.JsonStreamWriter;

/** Writes objects as JSON through Gson, honouring the settings of the given JsonStreamWriter. */
public class JsonMapper {
    /** The layout that writers copy from this mapper: compact, no line breaks. */
    public FormattingStyle style = FormattingStyle.COMPACT;

    /**
     * Writes src, of the given type, to the writer. Gson applies its own HTML-escaping and
     * null settings while it writes, so it is built from the writer's.
     */
    public void write(Object src, Type type, JsonStreamWriter writer) {
        writer.setFormattingStyle(writer.style);
        GsonBuilder builder = new GsonBuilder();
        if (!writer.htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (writer.serializeNulls) {
            builder.serializeNulls();
        }
        builder.create().toJson(src, type, writer);
    }
}
