// Stands for kotlin-reflect's type model (kotlin.reflect.jvm.internal.impl.types and its checker):
// the plainest declarations of the members that the app's copies of that code call. Nothing here
// rebuilds kotlin-reflect; the operations it alone can do say so when reached.
package types

abstract class KotlinType {
    abstract val attributes: AttributeMap
    abstract val constructor: TypeConstructor
    abstract val isMarkedNullable: Boolean
    abstract val unwrap: UnwrappedType
    abstract val memberScope: MemberScope
    abstract val arguments: List<TypeProjection>

    abstract fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType

    // The same values, in the call forms the descriptor code uses.
    fun arguments(): List<TypeProjection> = arguments

    fun typeConstructor(): TypeConstructor = constructor

    @JvmName("isMarkedNullableValue")
    fun isMarkedNullable(): Boolean = isMarkedNullable
}

abstract class UnwrappedType : KotlinType()

abstract class SimpleType : UnwrappedType()

interface TypeConstructor {
    val declarationDescriptor: Any?

    fun supertypes(): Collection<KotlinType>

    fun parameters(): List<descriptors.TypeParameter>
}

interface TypeProjection {
    fun projectionKind(): Variance

    fun type(): KotlinType

    fun isStarProjection(): Boolean
}

class TypeProjectionImpl(private val type: KotlinType, private val kind: Variance = Variance.INVARIANT) : TypeProjection {
    override fun projectionKind() = kind

    override fun type() = type

    override fun isStarProjection() = false
}

/** The star projection of a type parameter: out-projected, its type the parameter's star type. */
class StarProjection(private val parameter: org.jetbrains.kotlin.descriptors.TypeParameterDescriptor) : TypeProjection {
    override fun projectionKind() = Variance.OUT_VARIANCE

    override fun type() = parameter.starProjectionType()

    override fun isStarProjection() = true
}

fun createSubstitutedProjection(parameter: org.jetbrains.kotlin.descriptors.TypeParameterDescriptor): TypeProjection? =
    StarProjection(parameter)

enum class Variance { INVARIANT, IN_VARIANCE, OUT_VARIANCE }

interface MemberScope

interface StorageManager

/** The default refiner leaves a type as it is. */
open class KotlinTypeRefiner {
    open fun refineType(type: KotlinType): KotlinType = type
}

/** The refine lambda of a lazy type: the source's delegate, refined. The Int is a merged-class tag. */
class RefinedComputation(
    private val refiner: KotlinTypeRefiner,
    private val kind: Int,
    private val source: LazyDelegatingType
) : () -> KotlinType {
    override fun invoke() = refiner.refineType(source.getDelegate())
}

enum class LazyState { NOT_COMPUTED, COMPUTING, COMPUTED }

/** A value computed once, on first use; a computation that reaches itself fails. */
class LazyValue(private val storageManager: StorageManager, private val computation: () -> KotlinType, private val kind: Int) {
    @Volatile
    var state = LazyState.NOT_COMPUTED
        private set
    private var value: KotlinType? = null

    @Synchronized
    operator fun invoke(): KotlinType {
        value?.let { return it }
        check(state != LazyState.COMPUTING) { "Recursion detected in a lazy value" }
        state = LazyState.COMPUTING
        try {
            return computation().also { value = it; state = LazyState.COMPUTED }
        } catch (e: Throwable) {
            state = LazyState.NOT_COMPUTED
            throw e
        }
    }
}

abstract class TypeSubstitution {
    open fun get(key: TypeConstructor): TypeProjection? = null
}

abstract class TypeConstructorSubstitution : TypeSubstitution() {
    class Factory {
        /** Maps each parameter of the constructor to the argument at its index. */
        fun create(constructor: TypeConstructor, arguments: List<TypeProjection>): TypeSubstitution =
            object : TypeConstructorSubstitution() {
                override fun get(key: TypeConstructor): TypeProjection? =
                    arguments.getOrNull(constructor.parameters().indexOf(key.declarationDescriptor))
            }
    }

    companion object {
        @JvmField
        val factory = Factory()
    }
}

class TypeSubstitutor(val substitution: TypeSubstitution) {
    fun substitute(type: KotlinType, howThisTypeIsUsed: Variance): KotlinType =
        throw UnsupportedOperationException("kotlin-reflect TypeSubstitutor.substitute")

    companion object {
        @JvmStatic
        fun reportNull(index: Int): Nothing =
            throw IllegalArgumentException("Argument $index of TypeSubstitutor must not be null")

        /** The variance of an argument: a projection inside a declared variance, conflicts read as out. */
        @JvmStatic
        fun combineVariance(parameter: Variance, projection: Variance): Variance = when {
            parameter == Variance.INVARIANT -> projection
            projection == Variance.INVARIANT || parameter == projection -> parameter
            else -> Variance.OUT_VARIANCE
        }
    }
}

/** Nullability changes; only an unchanged nullability needs no new type. */
object TypeUtils {
    fun withNullability(type: KotlinType, nullable: Boolean): UnwrappedType? =
        if (type.isMarkedNullable == nullable) type.unwrap
        else throw UnsupportedOperationException("kotlin-reflect TypeUtils.makeNullableAsSpecified")

    fun withNullabilityIfNeeded(type: KotlinType, nullable: Boolean): KotlinType =
        if (nullable && !type.isMarkedNullable) withNullability(type, true)!! else type
}

/** This model holds no flexible types, so every type is its own lower and upper bound. */
object TypeOperations {
    fun isFlexible(type: KotlinType) = false

    fun lowerBound(type: KotlinType) = type

    fun upperBound(type: KotlinType) = type

    fun flexibleType(lower: KotlinType, upper: KotlinType): UnwrappedType =
        throw UnsupportedOperationException("kotlin-reflect KotlinTypeFactory.flexibleType")

    fun inheritEnhancement(type: UnwrappedType, origin: KotlinType) = type

    fun replaceArguments(type: KotlinType, arguments: List<TypeProjection>, annotations: Nothing?, mask: Int): KotlinType =
        if (arguments == type.arguments) type
        else throw UnsupportedOperationException("kotlin-reflect TypeSubstitutionKt.replace")
}

/** The type a constant or default value is expected to have. */
abstract class TypeModel : KotlinType()
