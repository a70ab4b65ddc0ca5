package s4;

/** Stands for the shaded protobuf MessageLiteOrBuilder. */
public interface v_2 {
}
