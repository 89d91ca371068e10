/*
 * A Serializable type with no fields or methods, so its instances carry no data.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class RoomSystemMessage implements Serializable {
}
