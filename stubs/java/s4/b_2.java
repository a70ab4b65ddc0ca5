package s4;

/** Stands for the shaded protobuf MessageLite. */
public interface b_2 {
}
