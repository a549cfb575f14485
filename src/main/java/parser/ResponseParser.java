package parser;

import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Reads the server's envelope {code,msg,data}. Code 0 gives data parsed into the type (the whole
 * body for String); any other code is an ApiException with that code and msg. A body that is no
 * envelope is a JsonParseException.
 */
public class ResponseParser {

    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public <T> T parse(String body, Type type) throws ApiException {
        JsonElement root = JsonParser.parseString(body);
        JsonElement code = root.isJsonObject() ? root.getAsJsonObject().get("code") : null;
        if (code == null || !code.isJsonPrimitive() || !code.getAsJsonPrimitive().isNumber()) {
            throw new JsonParseException("not a {code,msg,data} envelope: " + body);
        }
        JsonObject envelope = root.getAsJsonObject();
        if (code.getAsInt() != 0) {
            JsonElement msg = envelope.get("msg");
            String message = msg != null && msg.isJsonPrimitive() ? msg.getAsString() : null;
            throw new ApiException(new Exception(message), code.getAsInt());
        }
        if (type == String.class) {
            return (T) body;
        }
        return GSON.fromJson(envelope.get("data"), type);
    }
}
