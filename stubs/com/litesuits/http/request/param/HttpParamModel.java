// Small working replacement for lite-http (com.litesuits.http), written from the app's call sites.
package com.litesuits.http.request.param;

/**
 * A plain object whose instance fields become the request's parameters (field name = key),
 * except a field named "url", which gives the request's address.
 */
public interface HttpParamModel {
}
