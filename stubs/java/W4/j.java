package W4;

/** Stands for kotlinx.coroutines' ChildHandle: getParent is the job that holds it. */
public interface j {
    X_2 getParent();
}
