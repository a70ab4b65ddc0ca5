package app.di;

/** The injector type of MainActivity. */
public interface MainActivityComponent {
}
