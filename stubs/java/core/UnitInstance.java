package core;

/** Stands for kotlin.Unit: INSTANCE is Unit.INSTANCE. */
public final class UnitInstance {

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
