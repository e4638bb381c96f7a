package app.loader;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.net.URL;

import k0.g_2;
import k0.o_2;
import k0.p_2;
import k0.s_2;

/**
 * Translates {@link URL} models to {@link InputStream} data using a wrapped loader that
 * handles {@link g_2} models.
 */
public final class UrlLoader implements o_2 {

  /**
   * Delegate that does the actual fetching once a URL is wrapped as g_2.
   */
  public final o_2<g_2, InputStream> urlLoader;

  public UrlLoader(o_2<g_2, InputStream> urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public final o_2.a_2 b(
      @NonNull Object model,
      int width,
      int height,
      @NonNull g0.e_2 options) {
    URL url = (URL) model;
    // Wraps the URL and forwards size and options unchanged.
    return urlLoader.b(new g_2(url), width, height, options);
  }

  @Override
  public final boolean a(@NonNull Object model) {
    return true;
  }

  /** The default factory for {@link UrlLoader}s. */
  public static final class Factory implements p_2<URL, InputStream> {
    @Override
    @NonNull
    public final o_2<URL, InputStream> b(
        s_2 multiFactory) {
      // The delegate is whatever loader multiFactory resolves for g_2 to InputStream, so timeout
      // and model caching come from that registration.
      return new UrlLoader(multiFactory.b(g_2.class, InputStream.class));
    }

  }
}
