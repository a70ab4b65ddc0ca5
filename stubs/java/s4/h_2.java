package s4;

/** Stands for the shaded protobuf ExtensionRegistryLite. */
public class h_2 {
}
