package app.viewmodel;

/**
 * Click handlers of the translation languages screen (fragment_translation_languages): the back
 * button, the action button and the two language rows, one for the user and one for the friend.
 */
public interface ProfileState {

    void onBackClick();

    void onActionClick();

    /**
     * The user's row and the friend's row are handled separately.
     */
    void onUserLanguageClick();

    void onFriendLanguageClick();
}
