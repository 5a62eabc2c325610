/*
 * Supplies an OkHttpClient.Builder to Dagger by calling ClientModule.provideClientBuilder each
 * time get() runs, rejecting a null result. ClientModule_ProvideClientFactory takes a provider of
 * this same type.
 */
package cn.miritor.cheduidingding.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ClientModule_ProvideClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ClientModule module;

  public ClientModule_ProvideClientBuilderFactory(ClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideInstance(module);
  }

  public static OkHttpClient.Builder provideInstance(ClientModule module) {
    return proxyProvideClientBuilder(module);
  }

  public static ClientModule_ProvideClientBuilderFactory create(ClientModule module) {
    return new ClientModule_ProvideClientBuilderFactory(module);
  }

  public static OkHttpClient.Builder proxyProvideClientBuilder(ClientModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideClientBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
