/*
 * Stands in for RxJava 1.1's rx.Completable.CompletableTransformer, which RxJava 1.2 renamed to
 * Completable.Transformer. The served rxlifecycle 0.6.1 still names the old type in its
 * transformers' signatures, so it has to exist for them to load on RxJava 1.3.8; nothing calls it.
 */
package rx;

public interface Completable$CompletableTransformer extends rx.functions.Func1<Completable, Completable> {
}
