package p

/** Stands for a library interface merged into app.wrapper.ContentWrapper that keeps no member there. */
interface W0_2
