// Small working replacement for lite-orm (com.litesuits.orm), written from the app's call sites.
package com.litesuits.orm.db.enums;

/**
 * How a primary key gets its value: BY_MYSELF = the object's own field value is the row id;
 * AUTO_INCREMENT = a field value of 0 lets the database pick the id, which is written back.
 */
public enum AssignType {
    BY_MYSELF,
    AUTO_INCREMENT
}
