/*
 * Wraps a type that is computed on first use through a LazyValue held by the storage manager.
 * Every type property forwards to that computed delegate. Refinement returns a new lazy type over
 * a RefinedComputation, so it is deferred as well. unwrap follows nested lazy types down to the
 * first non-lazy delegate.
 */
package types

class LazyDelegatingType(
 private val storageManager: StorageManager, private val computation: () -> KotlinType
) : KotlinType() {
 private val lazyDelegate = LazyValue(storageManager, computation, 0)

 override val attributes: AttributeMap
  get() = this.getDelegate().attributes
 override val constructor: TypeConstructor
  get() = this.getDelegate().constructor
 override val isMarkedNullable: Boolean
  get() = this.getDelegate().isMarkedNullable

 override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
  val lazyRefined = RefinedComputation(kotlinTypeRefiner, 2, this)
  return LazyDelegatingType(storageManager, lazyRefined)
 }

 override val unwrap: UnwrappedType
  get() {
   var delegate: KotlinType = this.getDelegate()
   while (delegate is LazyDelegatingType) {
    delegate = delegate.getDelegate()
   }
   // The cast throws if that innermost delegate is not an UnwrappedType.
   return delegate as UnwrappedType
  }

 fun getDelegate(): KotlinType = lazyDelegate()

 override val memberScope: MemberScope
  get() = getDelegate().memberScope

 override fun toString(): String {
  // Printing the type while it is not yet computed, or still computing, does not force the
  // computation.
  return if (lazyDelegate.state == LazyState.NOT_COMPUTED || lazyDelegate.state == LazyState.COMPUTING) "<Not computed yet>" else getDelegate().toString()
 }
 override val arguments: List<TypeProjection>
  get() = getDelegate().arguments
}
