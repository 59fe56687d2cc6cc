package com.yandex.mobile.ads.instream

/**
 * Класс, представляющий позицию рекламы.
 */
public class InstreamAdBreakPosition(public val positionType: Type, public val value: Long) {

    /**
     * Sets whether value is given in percents or milliseconds.
     */
    public enum class Type {

        /**
         * Позиция указывается в процентах.
         */
        PERCENTS,

        /**
         * Позиция указывается в миллисекундах.
         */
        MILLISECONDS,

        POSITION
    }
}
