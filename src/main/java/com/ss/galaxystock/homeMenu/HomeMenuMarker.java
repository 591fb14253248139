package com.ss.galaxystock.homeMenu;

/**
 * 메서드가 없는 표시용 인터페이스.
 */

public interface HomeMenuMarker
{
}
