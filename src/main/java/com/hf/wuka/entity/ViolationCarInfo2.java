/*
 * Serializable class with no fields or methods of its own.
 */
package com.hf.wuka.entity;

import java.io.Serializable;

public class ViolationCarInfo2 implements Serializable {
}
