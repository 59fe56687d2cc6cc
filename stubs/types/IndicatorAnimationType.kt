package types

/** Stand-in for a page indicator library part (see e6.a_2): the dot animations it offers. */
enum class IndicatorAnimationType { NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN }
