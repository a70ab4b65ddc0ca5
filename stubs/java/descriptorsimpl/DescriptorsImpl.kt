// Stands for kotlin-reflect's descriptor implementations (descriptors.impl): plain shapes only.
package descriptorsimpl

interface FunctionMember : descriptors.CallableMember

/**
 * Unlike kotlin-reflect's, this takes no containing module.
 */
abstract class PackageFragmentImpl(val fqName: names.FqName) : descriptors.PackageScopeOwner

interface ValueParameter

abstract class DeclarationBase {
    abstract fun getName(): names.Name
}

abstract class FunctionBase : DeclarationBase() {
    abstract fun valueParameters(): List<ValueParameter>
}

abstract class ConstructorBase : FunctionBase()
