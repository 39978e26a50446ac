// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.request;

import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.parser.DataParser;
import com.litesuits.http.request.content.HttpBody;
import com.litesuits.http.request.param.HttpMethods;
import com.litesuits.http.request.param.HttpParamModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request: url, parameters (in the order first added; adding a key again replaces its
 * value, a null value is sent as ""), method (GET unless set), optional body, listener and
 * retry count. The setters return the request itself, typed as the caller's subclass.
 */
public abstract class AbstractRequest<T> {

    private String url;
    private final LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();
    private HttpMethods method = HttpMethods.Get;
    private HttpBody httpBody;
    private HttpListener<T> httpListener;
    private int maxRetryTimes;

    public AbstractRequest(String url) {
        this.url = url;
    }

    /**
     * The model's instance fields become parameters; the url is the model's field "url" if it has one.
     */
    public AbstractRequest(HttpParamModel model) {
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(model);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                String text = value == null ? null : String.valueOf(value);
                if ("url".equals(field.getName())) {
                    url = text;
                } else if (!paramMap.containsKey(field.getName())) {
                    addUrlParam(field.getName(), text);
                }
            }
        }
    }

    public abstract DataParser<T> createDataParser();

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S addUrlParam(String key, String value) {
        paramMap.put(key, value == null ? "" : value);
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setMethod(HttpMethods method) {
        this.method = method;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setHttpListener(HttpListener<T> httpListener) {
        this.httpListener = httpListener;
        return (S) this;
    }

    /** How many more times the request is sent after a network (IO) failure. */
    @SuppressWarnings("unchecked")
    public <S extends AbstractRequest<T>> S setMaxRetryTimes(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
        return (S) this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public HttpMethods getMethod() {
        return method;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    public HttpListener<T> getHttpListener() {
        return httpListener;
    }

    public int getMaxRetryTimes() {
        return maxRetryTimes;
    }
}
