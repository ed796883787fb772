package auth.login;

public final class SaveUserSuccessListener<TResult> implements m3.f_2 {
    public final UserDataSaver saver;

    /**
     * The result is ignored. Null here marks a finished save, because the failure listener never
     * passes null.
     */
    @Override
    public void d(Object result) {
        this.saver.liveData.g(null);
    }

    public SaveUserSuccessListener(UserDataSaver saver) {
        this.saver = saver;
    }
}
