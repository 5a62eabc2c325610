/*
 * Builds the OkHttpClient for Dagger. Each get() pulls a builder and the interceptor list from
 * their providers, then passes both to ClientModule.provideClient and rejects a null result. The
 * builder type matches what ClientModule_ProvideClientBuilderFactory yields, and the list type
 * matches GlobeConfigModule_ProvideInterceptorsFactory. The resulting client is the type
 * ClientModule_ProvideRetrofitFactory takes.
 */
package cn.miritor.cheduidingding.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ClientModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final ClientModule module;

  /**
   * Asked once per build, so the provider's scope decides whether one builder is shared across
   * clients.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  private final Provider<List<Interceptor>> interceptorsProvider;

  public ClientModule_ProvideClientFactory(
      ClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, okHttpClientProvider, interceptorsProvider);
  }

  public static OkHttpClient provideInstance(
      ClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    // The builder is fetched before the interceptors, so those providers run in that order.
    return proxyProvideClient(module, okHttpClientProvider.get(), interceptorsProvider.get());
  }

  public static ClientModule_ProvideClientFactory create(
      ClientModule module,
      Provider<OkHttpClient.Builder> okHttpClientProvider,
      Provider<List<Interceptor>> interceptorsProvider) {
    return new ClientModule_ProvideClientFactory(module, okHttpClientProvider, interceptorsProvider);
  }

  public static OkHttpClient proxyProvideClient(
      ClientModule instance, OkHttpClient.Builder builder, List<Interceptor> interceptors) {
    // A null client from the module ends here in a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideClient(builder, interceptors),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
