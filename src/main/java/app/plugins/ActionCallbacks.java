package app.plugins;

/**
 * What a list screen's button bar does; each screen implements the buttons it shows.
 */
public interface ActionCallbacks {
    default void onFirstButtonClick() {
    }

    default void onSecondButtonClick() {
    }

    default void onThirdButtonClick() {
    }

    default void onFourthButtonClick() {
    }

    default void onFourthExtendedButtonClick() {
    }

    default void onFifthButtonClick() {
    }

    default void onFirstAction() {
    }

    default void onSecondAction() {
    }

    default void onThirdAction() {
    }
}
