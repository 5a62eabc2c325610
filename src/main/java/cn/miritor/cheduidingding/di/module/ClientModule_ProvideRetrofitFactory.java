/*
 * Produces the Retrofit instance for Dagger by pulling a Retrofit.Builder, an OkHttpClient and a
 * base HttpUrl from their providers and passing them to ClientModule.provideRetrofit. The client
 * provider has the type ClientModule_ProvideClientFactory produces. A null Retrofit is rejected.
 */
package cn.miritor.cheduidingding.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ClientModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ClientModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public ClientModule_ProvideRetrofitFactory(
      ClientModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
    this.httpUrlProvider = httpUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider, httpUrlProvider);
  }

  public static Retrofit provideInstance(
      ClientModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider) {
    // Providers are resolved in argument order: builder, then client, then URL. Each get() repeats
    // all three lookups.
    return proxyProvideRetrofit(
        module, builderProvider.get(), clientProvider.get(), httpUrlProvider.get());
  }

  public static ClientModule_ProvideRetrofitFactory create(
      ClientModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<HttpUrl> httpUrlProvider) {
    return new ClientModule_ProvideRetrofitFactory(
        module, builderProvider, clientProvider, httpUrlProvider);
  }

  /**
   * Static entry for callers that already hold the three values, skipping the providers. It still
   * null-checks the result.
   */
  public static Retrofit proxyProvideRetrofit(
      ClientModule instance,
      Retrofit.Builder builder,
      OkHttpClient client,
      HttpUrl httpUrl) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(builder, client, httpUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
