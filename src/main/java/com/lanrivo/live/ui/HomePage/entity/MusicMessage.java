/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.lanrivo.live.ui.HomePage.entity;

public  class MusicMessage{
}
