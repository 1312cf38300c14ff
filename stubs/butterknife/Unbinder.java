// Stand-in for the ButterKnife 8.8 runtime (butterknife.Unbinder): undoes one bind() call.
package butterknife;

public interface Unbinder {
    /** Returned when a target has nothing to bind; unbinding it does nothing. */
    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };

    void unbind();
}
