/*
 * Declares an empty Dagger module, which contributes no bindings to the graph.
 */
package cn.miritor.cheduidingding.di.module;

@dagger.Module
public class ImageModule {

}
