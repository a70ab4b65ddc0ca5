package r3;

/** Stands for kotlin.collections.ArrayDeque (addFirst, removeFirst, isEmpty), here the JDK's deque. */
public final class h_2 extends java.util.ArrayDeque<Object> {
}
