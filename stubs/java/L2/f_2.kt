package L2

/** Stands for a library interface merged into app.wrapper.ContentWrapper that keeps no member there. */
interface f_2
