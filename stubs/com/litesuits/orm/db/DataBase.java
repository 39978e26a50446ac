// Small working replacement for lite-orm (com.litesuits.orm), written from the app's call sites.
package com.litesuits.orm.db;

public interface DataBase {

    /** Inserts the object, or replaces the row with the same primary key; returns the row id (-1 on failure). */
    long save(Object entity);

    /** The object stored under id, or null. */
    <T> T queryById(long id, Class<T> claxx);

    /** Deletes every stored object of the class; returns how many rows went. */
    <T> int deleteAll(Class<T> claxx);
}
