/*
 * Holds an abstract base for components that build an Intent and parse its result, plus a
 * companion of static helpers called from elsewhere. Android helpers cover colour state lists,
 * downloads, clipboard, toasts, permissions, vibration and URLs. Type-system helpers cover boxing,
 * mapping built-in member names, supertype search with substitution, and type approximation. Other
 * helpers build format lists, read emoji metadata from a mapped font buffer, and turn an
 * SSLSession into a Handshake. approximateBounds and replaceTypeArguments call each other, and the
 * collectMembers variants throw through reportNull, whose messages depend on the index each caller
 * passes.
 */
package app.utils

import android.app.AppOpsManager
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Process
import android.os.Vibrator
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat
import androidx.core.content.res.ColorStateListInflaterCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import annotations.AnnotationEntry
import annotations.AnnotationSet
import approximation.ApproximationBounds
import approximation.TypeArgument
import builders.ListBuilderImpl
import builtins.KotlinBuiltIns
import callbacks.StateListener
import coil.size.Scale
import components.CollectingOverrideStrategy
import contextcompat.SystemServiceNames
import descriptors.CallableMember
import descriptors.ClassDescriptor
import descriptors.OverridableMember
import descriptors.PackageScopeOwner
import descriptors.PropertyAccessor
import descriptors.PropertyMember
import descriptors.TypeParameter
import descriptorsimpl.ConstructorBase
import descriptorsimpl.DeclarationBase
import descriptorsimpl.FunctionBase
import descriptorsimpl.FunctionMember
import descriptorsimpl.PackageFragmentImpl
import descriptorsimpl.ValueParameter
import descriptorutil.DescriptorUtils
import downloads.DownloadEnqueued
import downloads.DownloadFailed
import downloads.DownloadResult
import emoji.MetadataTable
import errors.NoBranchMatchedException
import formatbuilder.FormatBuilder
import formats.AlternativeFormat
import formats.CompositeFormat
import formats.ConstantFormat
import formats.FormatSequence
import formats.OptionalFormat
import fragmentsupport.FragmentManagerBase
import fragmentsupport.LifecycleAwareResultListener
import fragmentsupport.ResultLifecycleObserver
import incremental.LookupLocation
import incremental.LookupTracker
import inference.CapturedTypeConstructor
import inference.wrapWithCapturingSubstitution
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.cert.Certificate
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import javaclasses.LazyJavaClass
import javareport.JavaErrorReporter
import jvmmembers.FieldSignature
import jvmmembers.MethodSignature
import jvmsig.JvmMemberSignature
import lazyjava.LazyClassDescriptor
import logging.Logger
import names.FqName
import names.Name
import notifications.NotificationManagerHelper
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import proto.ExtendableMessage
import proto.GeneratedExtension
import reflection.KotlinClass
import reporting.ErrorReporter
import resolve.OverridingUtil
import resolve.ResolveUtils
import resources.ColorStateListCacheEntry
import resources.ResourcesCache
import resources.ThemeKey
import runtime.ClassContainer
import runtime.ReflectionBridge
import signatures.MemberSignature
import specialbuiltins.BuiltinPropertyMappings
import specialbuiltins.OverridePredicates
import specialbuiltins.SpecialBuiltinNames
import specialbuiltins.SpecialGenericSignatures
import support.JvmSignatures
import support.WorkerThreadFactory
import app.dialog.ThemeItem
import typechecker.SubtypePathNode
import typechecker.TypeCheckerUtils
import typechecker.TypeCheckers
import types.KotlinType
import types.SimpleType
import types.TypeConstructor
import types.TypeConstructorSubstitution
import types.TypeOperations
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitutor
import types.TypeUtils
import types.UnwrappedType
import types.Variance
import typeutil.TypeBuiltIns
import vibration.VibrationEffects
import viewtree.ViewTagOwner
import web.UrlValidator

/**
 * Subclasses must supply activate, deactivate, createIntent and parseResult. The two StateListener
 * callbacks are empty here, so a subclass sees activation changes only if it overrides onActivated
 * or onDeactivated.
 */
abstract class AppUtils : StateListener {
    /**
     * The default returns null for every context and key, so no SynchronousResult exists unless a
     * subclass overrides this.
     */
    open fun getCustomDialog(
        holderActivity: Context,
        dialogKey: String
    ): ActivityResultContract.SynchronousResult<Any?>? {
        return null
    }

    override fun onActivated() {}

    override fun onDeactivated() {}

    open fun reset() {}

    /**
     * Reports disabled unless a subclass overrides it.
     */
    open fun isEnabled(): Boolean {
        return false
    }

    /**
     * Receives the raw result code and an Intent that may be null. The shape of the returned value
     * is left entirely to the subclass.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    abstract fun activate()

    abstract fun deactivate()

    abstract fun createIntent(holderActivity: Context, input: String): Intent

    /**
     * The helpers below keep no state of their own. The shared mutable state they touch is
     * ResourcesCache's colour cache and its thread-local TypedValue, used by loadColorStateList.
     */
    companion object {
        const val ZERO_A: Int = 0

        const val ZERO_B: Int = 0

        const val ZERO_C: Int = 0

        const val ZERO_D: Int = 0

        /**
         * Returns a cached ColorStateList when the cached entry still matches the current
         * configuration and theme. On a miss it inflates the XML through the compat inflater and
         * caches the result. If inflation is skipped or fails, it falls back to the framework
         * getter for the running API level. Only lists inflated here are added to the cache;
         * framework results are returned without being stored.
         */
        @JvmStatic
        fun loadColorStateList(context: Context, id: Int): ColorStateList? {
            val resources: Resources = context.getResources()
            val theme: Resources.Theme? = context.getTheme()
            // The cache is keyed by the Resources and Theme pair, so the same id under a different
            // theme has its own SparseArray of entries.
            val key = ThemeKey(resources, theme)
            var inflate: ColorStateList? = null
            var colorStateList: ColorStateList? = null
            // Lookup and stale-entry removal happen under ResourcesCache.cacheLock, because the
            // SparseArray is shared between threads. Inflation happens outside the lock, so two
            // threads can inflate the same id at once.
            synchronized(ResourcesCache.cacheLock) {
                val sparseArray = ResourcesCache.colorStateCache[key] as SparseArray<ColorStateListCacheEntry>?
                if (sparseArray != null && sparseArray.size() > 0) {
                    val entry = sparseArray.get(id)
                    if (entry != null) {
                        // An entry is used only if the configuration is equal and the theme hash
                        // matches. A null theme needs a stored hash of 0; otherwise the stored
                        // hash must equal theme.hashCode(). For example, an entry stored under
                        // theme hash 42 is rejected when the call has no theme.
                        if (entry.configuration.equals(resources.configuration) && (theme == null && entry.themeHash == 0 || (theme != null && entry.themeHash == theme.hashCode()))
                        ) {
                            colorStateList = entry.value
                        } else {
                            // A mismatched entry is dropped here, so the code below replaces it
                            // rather than leaving a stale value for the next caller.
                            sparseArray.remove(id)
                        }
                    }
                }
            }
            if (colorStateList == null) {
                // The TypedValue is reused per thread, so repeated lookups do not allocate. It is
                // created and stored the first time a thread gets here.
                val threadLocal = ResourcesCache.tempTypedValue
                var typedValue = threadLocal.get() as TypedValue?
                if (typedValue == null) {
                    typedValue = TypedValue()
                    threadLocal.set(typedValue)
                }
                // Passing true resolves references, so typedValue.type is the type of the final
                // value, not of an attribute or reference.
                resources.getValue(id, typedValue, true)
                val i = typedValue.type
                // Color values (types 28..31) are left to the framework
                if (i < 28 || i > 31) {
                    // Any failure while parsing the XML is logged and swallowed, which leaves
                    // inflate null and sends control to the framework fallback.
                    val xml = resources.getXml(id)
                    try {
                        inflate = ColorStateListInflaterCompat.createFromXml(resources, xml, theme)
                    } catch (e: Exception) {
                        Log.w(
                            "ResourcesCompat",
                            "Failed to inflate ColorStateList, leaving it to the framework",
                            e
                        )
                    }
                }
                // Only a successful compat inflation is cached, under the current theme.
                if (inflate != null) {
                    ResourcesCache.addColorStateList(key, id, inflate, theme)
                    colorStateList = inflate
                } else if (Build.VERSION.SDK_INT >= 23) {
                    colorStateList = resources.getColorStateList(id, theme)
                } else {
                    colorStateList = resources.getColorStateList(id)
                }
            }
            return colorStateList
        }

        @JvmStatic
        fun queryDownloadUri(context: Context, downloadId: Long): Uri? {
            // Queries DownloadManager for a single id and returns the local_uri only for a row
            // whose status column holds 8. A missing row or any other status returns null.
            val downloadManager =
                context.getSystemService("download") as DownloadManager
            val downloadUri = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
            // moveToFirst is false when no row has this id, which leads to the null return.
            if (downloadUri.moveToFirst()) {
                val columnIndex = downloadUri.getColumnIndex("status")
                // Only a status value of exactly 8 reads local_uri. Rows in any other state fall
                // through to null.
                if (downloadUri.getInt(columnIndex) == 8) {
                    val localUri = Uri.parse(
                        downloadUri.getString(
                            downloadUri.getColumnIndex(
                                "local_uri"
                            )
                        )
                    )
                    // The cursor is closed on the success path before returning, and again on the
                    // fall-through path below. Every exit that returns closes it.
                    downloadUri.close()
                    return localUri
                }
            }
            downloadUri.close()
            return null
        }

        @JvmStatic
        fun ExtendableMessage.getExtensionOrNull(extension: GeneratedExtension): Any? {
            // The presence check comes first, so an absent extension gives null instead of
            // whatever getExtension would return for a missing field.
            return if (this.hasExtension(extension)) {
                this.getExtension(extension)
            } else {
                null
            }
        }

        @JvmStatic
        fun ExtendableMessage.getRepeatedExtension(
            extension: GeneratedExtension,
            index: Int
        ): Any? {
            // Reads one element of a repeated extension, converted with fromFieldSetType. An index
            // at or past the element count gives null rather than an exception, and an absent
            // field counts as zero elements. A non-repeated extension throws
            // IllegalArgumentException.
            this.verifyExtension(extension)
            val extensions = this.extensions
            val descriptor = extension.descriptor
            if (descriptor.isRepeated) {
                val fieldMap = extensions.fieldMap
                val value = fieldMap[descriptor]
                // For example, with two stored elements, index 1 returns the converted second
                // element and index 2 returns null. A negative index passes this check and then
                // fails in the list access.
                if (index < (if (value == null) 0 else (value as List<*>).size)) {
                    this.verifyExtension(extension)
                    if (!descriptor.isRepeated) {
                        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                    }
                    val current = fieldMap[descriptor]
                        ?: throw IndexOutOfBoundsException()
                    return extension.fromFieldSetType((current as List<*>)[index])
                }
                return null
            }
            // Reached only when the descriptor is not repeated.
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }

        @JvmStatic
        fun KotlinClass.toJavaClass(): Class<*> {
            // Unwraps the JVM class through ClassContainer. A KotlinClass that is not a
            // ClassContainer fails the cast.
            return (this as ClassContainer).jvmClass()
        }

        @JvmStatic
        fun KotlinClass.toBoxedClass(): Class<*> {
            // Returns the wrapper class for a primitive JVM class and returns reference classes
            // unchanged. For example, int becomes java.lang.Integer, void becomes java.lang.Void,
            // and String stays String.
            var clazz: Class<*> = (this as ClassContainer).jvmClass()
            if (!clazz.isPrimitive) {
                return clazz
            }
            when (clazz.name) {
                "double" -> clazz = java.lang.Double::class.java
                "int" -> clazz = Integer::class.java
                "byte" -> clazz = java.lang.Byte::class.java
                "char" -> clazz = Character::class.java
                "long" -> clazz = java.lang.Long::class.java
                "void" -> clazz = Void::class.java
                "boolean" -> clazz = java.lang.Boolean::class.java
                "float" -> clazz = java.lang.Float::class.java
                "short" -> clazz = java.lang.Short::class.java
            }
            return clazz
        }

        @JvmStatic
        fun KotlinClass.toPrimitiveClass(): Class<*>? {
            // The reverse of toBoxedClass: a primitive class is returned as is, and a wrapper maps
            // to its primitive. Any other class gives null, so String returns null.
            val clazz = (this as ClassContainer).jvmClass()
            if (clazz.isPrimitive) {
                return clazz
            }
            // Matching is by fully qualified binary name. Subclasses or other Number types, such
            // as java.math.BigInteger, are not mapped.
            return when (clazz.name) {
                "java.lang.Integer" -> Int::class.java
                "java.lang.Float" -> Float::class.java
                "java.lang.Short" -> Short::class.java
                "java.lang.Character" -> Char::class.java
                "java.lang.Boolean" -> Boolean::class.java
                "java.lang.Byte" -> Byte::class.java
                "java.lang.Long" -> Long::class.java
                "java.lang.Void" -> Void.TYPE
                "java.lang.Double" -> Double::class.java
                else -> null
            }
        }

        @JvmStatic
        fun OverridableMember.getMappedJavaName(): String? {
            // Returns the JVM name of a built-in member that has a special Java mapping, or null.
            var mappedName: String? = null
            // Non-built-in members are never mapped.
            val overridden: CallableMember? = if (KotlinBuiltIns.isBuiltIn(this)) {
                this.mapToJavaType()
            } else {
                null
            }
            if (overridden != null) {
                val member = DescriptorUtils.propertyIfAccessor(overridden)
                // Properties and accessors are normalised to the property first. The name comes
                // from BuiltinPropertyMappings.propertyNames, keyed by the fully qualified name of
                // the first overridden built-in property.
                if (member is PropertyMember) {
                    KotlinBuiltIns.isBuiltIn(member)
                    val builtinProperty = DescriptorUtils.firstOverridden(
                        DescriptorUtils.propertyIfAccessor(member),
                        OverridePredicates.propertyPredicate
                    )
                    if (builtinProperty != null) {
                        // The map holds only specially named properties, so any other built-in
                        // property leaves mappedName null.
                        val name = (BuiltinPropertyMappings.propertyNames as Map<*, *>)[DescriptorUtils.fqNameSafe(builtinProperty)] as Name?
                        if (name != null) {
                            mappedName = name.asString()
                        }
                    }
                } else if (member is FunctionMember) {
                    // Functions are looked up by JVM signature. A member with no computable
                    // signature, or a signature absent from jvmNamesBySignature, gives null.
                    val signature = JvmSignatures.signatureOf(member)
                    val name: Name? = if (signature == null) {
                        null
                    } else {
                        SpecialGenericSignatures.jvmNamesBySignature[signature] as Name?
                    }
                    if (name != null) {
                        mappedName = name.asString()
                    }
                }
            }
            return mappedName
        }

        @JvmStatic
        fun Class<*>.toKotlinClass(): KotlinClass {
            return ReflectionBridge.factory.kotlinClassOf(this)
        }

        @JvmStatic
        fun CallableMember.mapToJavaType(): CallableMember? {
            // Returns the first overridden member that matches the special-name predicates, or
            // null.
            val contains = SpecialGenericSignatures.specialNames.contains(this.getName())
            var overridden: CallableMember? = null
            // Cheap name filter: unless the member's name is a special function name or its
            // property's short name is a mapped property name, no override search is done.
            if (!contains && !BuiltinPropertyMappings.shortNames.contains(
                    DescriptorUtils.propertyIfAccessor(this).getName()
                )
            ) {
                return null
            }
            // Properties and accessors share accessorPredicate, while plain functions use
            // functionPredicate. Any other CallableMember kind keeps overridden null.
            if (this !is PropertyMember && this !is PropertyAccessor) {
                if (this is FunctionMember) {
                    overridden = DescriptorUtils.firstOverridden(this, OverridePredicates.functionPredicate)
                }
            } else {
                overridden = DescriptorUtils.firstOverridden(this, OverridePredicates.accessorPredicate)
            }
            return overridden
        }

        @JvmStatic
        fun CallableMember.mapTypeOrSelf(): CallableMember? {
            // Tries the Java-mapping search first. If that finds nothing, it falls back to
            // builtinPredicate, but only for names SpecialBuiltinNames recognises; other names
            // return null.
            val overridden = this.mapToJavaType()
            if (overridden != null) {
                return overridden
            }
            val name: Name = this.getName()
            if (!SpecialBuiltinNames.isSpecialName(name)) {
                return null
            }
            return DescriptorUtils.firstOverridden(this, OverridePredicates.builtinPredicate)
        }

        @JvmStatic
        fun getDownloadStatusText(context: Context, status: String): String {
            // Maps a status string to a localised label by exact, case-sensitive match. Any
            // unrecognised value, including an empty string, gets the final default resource.
            return context.getString(when (status) {
                "downloading" -> 2131951787
                "queued" -> 2131952102
                "waiting_files_selection" -> 2131952285
                "dead" -> 2131951737
                "error" -> 2131951796
                "virus" -> 2131952284
                "uploading" -> 2131952271
                "magnet_error" -> 2131951915
                "compressing" -> 2131951707
                "magnet_conversion" -> 2131951914
                "downloaded" -> 2131951786
                else -> 2131952252
            })
        }

        @JvmStatic
        fun getSystemServiceFor(context: Context, service: Class<*>): Any? {
            // On API 23 and above, the class-based getSystemService is used directly. Below that,
            // the service class is looked up in SystemServiceNames.names, and a class with no
            // entry yields null instead of throwing.
            return if (Build.VERSION.SDK_INT >= 23) {
                context.getSystemService(service)
            } else {
                val string = if (Build.VERSION.SDK_INT >= 23) {
                    context.getSystemServiceName(service)
                } else {
                    (SystemServiceNames.names as Map<*, *>)[service] as String?
                }
                if (string != null) context.getSystemService(string) else null
            }
        }

        @JvmStatic
        fun getThemeColorPresets(context: Context): List<ThemeItem> {
            // Builds the fixed list of nine theme presets in display order. Each preset gets a
            // title, an id, a mode string, a style resource and three colours. The colours are
            // resolved through ResourcesCache.getColor on every call, so they reflect the
            // Resources passed in.
            val resources: Resources = context.getResources()

            // Only the first preset uses the mode "day"; the other eight use "auto".
            return listOf(
                ThemeItem(
                    "Waves",
                    "waves_01",
                    "day",
                    2132017820,
                    ResourcesCache.getColor(resources, 2131101264),
                    ResourcesCache.getColor(resources, 2131101523),
                    ResourcesCache.getColor(resources, 2131101497)
                ),
                ThemeItem(
                    "Black and White",
                    "bnw_01",
                    "auto",
                    2132017814,
                    ResourcesCache.getColor(resources, 2131099899),
                    ResourcesCache.getColor(resources, 2131099926),
                    ResourcesCache.getColor(resources, 2131099900)
                ),
                ThemeItem(
                    "Red",
                    "red_01",
                    "auto",
                    2132017819,
                    ResourcesCache.getColor(resources, 2131101340),
                    ResourcesCache.getColor(resources, 2131101367),
                    ResourcesCache.getColor(resources, 2131101341)
                ),
                ThemeItem(
                    "Orange",
                    "orange_01",
                    "auto",
                    2132017817,
                    ResourcesCache.getColor(resources, 2131101042),
                    ResourcesCache.getColor(resources, 2131101069),
                    ResourcesCache.getColor(resources, 2131101043)
                ),
                ThemeItem(
                    "Yellow",
                    "yellow_01",
                    "auto",
                    2132017821,
                    ResourcesCache.getColor(resources, 2131101637),
                    ResourcesCache.getColor(resources, 2131101664),
                    ResourcesCache.getColor(resources, 2131101638)
                ),
                ThemeItem(
                    "Purple",
                    "purple_01",
                    "auto",
                    2132017818,
                    ResourcesCache.getColor(resources, 2131101198),
                    ResourcesCache.getColor(resources, 2131101225),
                    ResourcesCache.getColor(resources, 2131101199)
                ),
                ThemeItem(
                    "Green",
                    "green_01",
                    "auto",
                    2132017815,
                    ResourcesCache.getColor(resources, 2131100100),
                    ResourcesCache.getColor(resources, 2131100127),
                    ResourcesCache.getColor(resources, 2131100101)
                ),
                ThemeItem(
                    "Blue",
                    "blue_01",
                    "auto",
                    2132017813,
                    ResourcesCache.getColor(resources, 2131099758),
                    ResourcesCache.getColor(resources, 2131099785),
                    ResourcesCache.getColor(resources, 2131099759)
                ),
                ThemeItem(
                    "Grey",
                    "grey_01",
                    "auto",
                    2132017816,
                    ResourcesCache.getColor(resources, 2131100241),
                    ResourcesCache.getColor(resources, 2131100268),
                    ResourcesCache.getColor(resources, 2131100242)
                )
            )
        }

        @JvmStatic
        fun getDrawableOrThrow(context: Context, resId: Int): Drawable {
            // Uses the context's theme, so theme attributes in the drawable resolve. A null result
            // becomes IllegalArgumentException naming the id.
            val resources = context.getResources()
            val theme = context.getTheme()
            return resources.getDrawable(resId, theme)
                ?: throw IllegalArgumentException("Drawable with id $resId was missing")
        }

        @JvmStatic
        fun AnnotationSet.containsFqName(fqName: FqName): Boolean {
            // True when findAnnotation finds any entry with this name.
            return findAnnotation(fqName) != null
        }

        @JvmStatic
        fun ClassDescriptor.recordLookupCheck(specialCallable: CallableMember): Boolean {
            // Walks outward through the classes that contain this class, skipping LazyJavaClass
            // ones. For each, it searches breadth-first through the supertypes of the class's
            // default type for the class that declares specialCallable. At the first class where
            // that supertype is found, it returns true unless that class is built-in. It returns
            // false when no class in the chain reaches the declaring class.
            val declaration = specialCallable.containingDeclaration()
            val superReceiverType: KotlinType = (declaration as ClassDescriptor).defaultType()
            // Starts from the class that contains the receiver, not from the receiver itself.
            var enclosingClass: ClassDescriptor? = ResolveUtils.containingClass(this)
            while (enclosingClass != null) {
                // LazyJavaClass containers are passed over entirely and the walk moves to the next
                // outer class.
                if (enclosingClass !is LazyJavaClass) {
                    val subtypeReceiverType: SimpleType? = enclosingClass.defaultType()
                    if (subtypeReceiverType == null) {
                        val message = String.format(
                            "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                            "subtype", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                            "findCorrespondingSupertype"
                        )
                        throw IllegalArgumentException(message)
                    }
                    // Each queued SubtypePathNode keeps a link to the node it came from, so a
                    // matched supertype can be rebuilt along the exact inheritance path.
                    val queue: ArrayDeque<SubtypePathNode> = ArrayDeque()
                    var substitutedSuperTypeStatus: UnwrappedType? = null
                    queue.add(SubtypePathNode(subtypeReceiverType, null))

                    val superTypeConstructor: TypeConstructor? = superReceiverType.typeConstructor()

                    // Breadth-first order means the first match is the one reached by the shortest
                    // chain of supertype steps.
                    while (!queue.isEmpty()) {
                        val currentSubType = queue.poll()
                        var currentSubtypeReceiver: KotlinType = currentSubType.type

                        val subTypeConstructor: TypeConstructor? = currentSubtypeReceiver.typeConstructor()
                        if (subTypeConstructor == null) {
                            TypeCheckerUtils.reportNull(3)
                            throw NullPointerException()
                        }
                        if (superTypeConstructor == null) {
                            TypeCheckerUtils.reportNull(4)
                            throw NullPointerException()
                        }

                        // A non-matching constructor only enqueues that type's direct supertypes.
                        // Types reached by two paths are enqueued twice, and nothing deduplicates
                        // them.
                        if (subTypeConstructor != superTypeConstructor) {
                            for (supertype in subTypeConstructor.supertypes() as Collection<KotlinType?>) {
                                queue.add(SubtypePathNode(supertype!!, currentSubType))
                            }
                            continue
                        }

                        // Nullability is collected along the path. If any type on the way is
                        // marked nullable, the result is made nullable.
                        var isMarkNullable: Boolean = currentSubtypeReceiver.isMarkedNullable()

                        var next = currentSubType.previous

                        // Walks back from the match toward the start, applying each earlier type's
                        // arguments as a substitution. For class A : B<String> with B<T> :
                        // C<List<T>>, searching for C reaches C<List<T>>; the B<String> step turns
                        // it into C<List<String>>, and A, having no arguments, leaves it
                        // unchanged.
                        while (next != null) {
                            val superType = next.type
                            val subtypeArguments = superType.arguments()
                            val substitutionFactory = TypeConstructorSubstitution.factory

                            // When any argument is projected (not INVARIANT), the substitution
                            // captures the projections and the result is replaced by the upper
                            // bound from approximateBounds, so no captured type leaks into the
                            // result.
                            currentSubtypeReceiver = if (subtypeArguments.any { (it as TypeProjection).projectionKind() != Variance.INVARIANT }) {
                                val substitution = wrapWithCapturingSubstitution(
                                    substitutionFactory.create(superType.typeConstructor(), superType.arguments())
                                )
                                approximateBounds(
                                    TypeSubstitutor(substitution).substitute(currentSubtypeReceiver, Variance.INVARIANT)
                                ).upper as KotlinType
                            } else {
                                val substitution = substitutionFactory.create(superType.typeConstructor(), superType.arguments())
                                TypeSubstitutor(substitution).substitute(currentSubtypeReceiver, Variance.INVARIANT)
                            }

                            isMarkNullable = isMarkNullable || superType.isMarkedNullable()
                            next = next.previous
                        }

                        val substitutedSubtypeTypeConstructor: TypeConstructor? = currentSubtypeReceiver.typeConstructor()
                        if (substitutedSubtypeTypeConstructor == null) {
                            TypeCheckerUtils.reportNull(3)
                            throw NullPointerException()
                        }
                        // Substitution must never change the constructor. A mismatch here is an
                        // internal inconsistency and raises AssertionError.
                        if (substitutedSubtypeTypeConstructor != superTypeConstructor) {
                            throw AssertionError(
                                "Type constructors should be equals!\nsubstitutedSuperType: " +
                                    TypeCheckerUtils.debugInfo(substitutedSubtypeTypeConstructor) +
                                    ", \n\nsupertype: " + TypeCheckerUtils.debugInfo(superTypeConstructor) +
                                    " \n" + (substitutedSubtypeTypeConstructor == superTypeConstructor)
                            )
                        }
                        // The break ends the search at the first match. The non-null result is
                        // what triggers the return just below.
                        substitutedSuperTypeStatus = TypeUtils.withNullability(currentSubtypeReceiver, isMarkNullable)
                        break
                    }

                    // Only reaching the declaring class matters here; the substituted type itself
                    // is not returned.
                    if (substitutedSuperTypeStatus != null) {
                        return !KotlinBuiltIns.isBuiltIn(enclosingClass)
                    }
                }
                // Moves one level out, and the loop stops when there is no containing class left.
                enclosingClass = ResolveUtils.containingClass(enclosingClass)
            }
            return false
        }

        @JvmStatic
        fun isButtonPressed(event: MotionEvent, buttonState: Int): Boolean {
            // True only when every bit in buttonState is down. For example, a mask of 0b11 needs
            // both buttons, and 0b01 alone fails. A mask of 0 returns false, because otherwise it
            // would match every event.
            return if (buttonState == 0) false else (event.getButtonState() and buttonState) == buttonState
        }

        /**
         * These check helpers throw CheckFailedException with a fixed message, or with the
         * caller's message, instead of returning a status.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw CheckFailedException("Must be true")
            }
        }

        @JvmStatic
        fun singletonListOf(singletonElement: Any?): List<Any?> {
            // Returns an immutable one-element list. A null element is allowed and kept.
            return Collections.singletonList(singletonElement)
        }

        @JvmStatic
        fun checkNotEmpty(string: String?) {
            // Null and "" both fail. Whitespace-only strings pass because only the length is
            // checked.
            if (string == null || string.length == 0) {
                throw CheckFailedException("String must not be empty")
            }
        }

        @JvmStatic
        fun checkNotEmptyWithMessage(
            string: String?,
            errorMessage: String?
        ) {
            if (string == null || string.length == 0) {
                throw CheckFailedException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNotNull(obj: Any?) {
            if (obj == null) {
                throw CheckFailedException("Object must not be null")
            }
        }

        @JvmStatic
        fun getDynamicReceiverPermission(context: Context): String {
            // Builds the name by appending a fixed suffix to the package name. For package a.b
            // this gives a.b.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION. If the app does not hold
            // that permission, it throws RuntimeException instead of returning.
            val concat = context.getPackageName()
                .plus(".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION")
            // Any result other than 0 (PackageManager.PERMISSION_GRANTED) counts as missing.
            if (ContextCompat.checkSelfPermission(context, concat) != 0) {
                throw RuntimeException(
                    "Permission $concat is required by your application to receive broadcasts, please add it to your manifest"
                )
            }
            return concat
        }

        @JvmStatic
        fun openUrl(context: Context, url: String): Boolean {
            // Opens a URL in an outside app and returns true only when startActivity did not
            // throw. URLs that fail UrlValidator are never launched; they get a short toast and a
            // false return.
            val validUrl = UrlValidator.isValid(url)
            var opened = false
            if (validUrl) {
                try {
                    // The BROWSABLE category limits the match to activities that accept browsable
                    // VIEW intents for this URI.
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                        .addCategory("android.intent.category.BROWSABLE")
                    context.startActivity(intent)
                    opened = true
                } catch (e: ActivityNotFoundException) {
                    e.message
                    Logger.logError()
                    // No activity can handle the URL: a long toast is shown and false is returned.
                    showToastFormatted(context, 2131951677, 1)
                } catch (e2: SecurityException) {
                    e2.message
                    Logger.logError()
                    // The launch was refused by a security check: a different long toast is shown
                    // and false is returned.
                    showToastFormatted(context, 2131951851, 1)
                }
            } else {
                // Invalid URL: a short toast (duration 0), no launch attempted.
                showToastFormatted(context, 2131951853, 0)
            }
            return opened
        }

        // Reads the emoji metadata table stored in the font's "meta" table
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadataFromBuffer(
            file: MappedByteBuffer
        ): MetadataTable {
            // duplicate() gives an independent position and byte order, so moving and reordering
            // below leaves the caller's buffer untouched. Both views still share the same bytes.
            val byteBuffer: ByteBuffer = file.duplicate()
            // The table directory is read big-endian. The order switches to little-endian later,
            // only for the embedded metadata.
            byteBuffer.order(ByteOrder.BIG_ENDIAN)
            (byteBuffer as Buffer).position(byteBuffer.position() + 4)
            // The count is read as unsigned. A raw short of 0xFFFF becomes 65535, which the limit
            // below rejects.
            val numberOfEntries: Int = byteBuffer.getShort().toInt() and 0xffff
            // More than 100 entries is treated as malformed, which bounds the directory scan.
            if (numberOfEntries > 100) {
                throw IOException("Cannot read metadata.")
            }
            (byteBuffer as Buffer).position(byteBuffer.position() + 6)
            // -1 means the tag was not found. Any real offset comes from an unsigned 32-bit read,
            // so it is never negative.
            var offsetToUri: Long = -1L

            var i = 0
            // Each directory record is 16 bytes: a tag, 4 skipped bytes, an unsigned offset, and 4
            // more skipped bytes. The loop stops at the first matching tag.
            while (i < numberOfEntries) {
                val tag: Int = byteBuffer.getInt()
                (byteBuffer as Buffer).position(byteBuffer.position() + 4)
                val offset: Long = byteBuffer.getInt().toLong() and 0xffffffffL
                (byteBuffer as Buffer).position(byteBuffer.position() + 4)
                // Only the offset is kept. The position is left just after the matching record,
                // which the skip below depends on.
                if (1835365473 == tag) {
                    offsetToUri = offset
                    break
                }
                i++
            }

            if (offsetToUri != -1L) {
                // The skip is relative to the current position. For example, with the table at
                // offset 300 and the match in the fifth record, the position is 12 + 5 × 16 = 92,
                // so 208 bytes are skipped.
                val skip = (offsetToUri - byteBuffer.position()).toInt()
                (byteBuffer as Buffer).position(byteBuffer.position() + skip)
                (byteBuffer as Buffer).position(byteBuffer.position() + 12)
                // After 12 header bytes comes the unsigned count of 12-byte data-map records: an
                // id, an unsigned location and a skipped int.
                val entryCount: Long = byteBuffer.getInt().toLong() and 0xffffffffL

                var j = 0
                // Records with other ids are passed over. If none matches, the loop ends and the
                // method throws below.
                while (j < entryCount) {
                    val entryId: Int = byteBuffer.getInt()
                    val location: Long = byteBuffer.getInt().toLong() and 0xffffffffL
                    byteBuffer.getInt()
                    // Either of two ids is accepted. The first one found wins.
                    if (1164798569 != entryId && 1701669481 != entryId) {
                        j++
                        continue
                    }

                    (byteBuffer as Buffer).position((location + offsetToUri).toInt())
                    // The record's location is relative to the table offset, so the position is
                    // set to location plus offsetToUri before decoding.
                    val decoded = MetadataTable()
                    // The embedded data is little-endian, unlike the big-endian directory around
                    // it.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN)

                    // Reads the root offset without moving the position. The table starts that
                    // many bytes after it.
                    val start: Int = byteBuffer.getInt(byteBuffer.position())
                    val end: Int = byteBuffer.position() + start
                    decoded.mBuffer = byteBuffer
                    decoded.mOffset = end
                    // The vtable lies at the table start minus the signed int stored there. Its
                    // first short is the vtable size.
                    val vtableOffset = end - byteBuffer.getInt(end)
                    decoded.mVtableStart = vtableOffset
                    decoded.mVtableSize = (decoded.mBuffer as ByteBuffer).getShort(vtableOffset).toInt()

                    return decoded
                }
            }
            // Reached when the tag is missing or no data-map id matched.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun LookupTracker.recordLookup(
            from: LookupLocation,
            scopeOwner: PackageScopeOwner,
            name: Name
        ) {
            (scopeOwner as PackageFragmentImpl).fqName.asString()
            name.asString()
        }

        @JvmStatic
        fun reportNull(index: Int) {
            // Builds and throws the not-null failure for a parameter index. Index 18 is the only
            // one that describes a null return, has two format arguments and throws
            // IllegalStateException. Every other index throws IllegalArgumentException.
            val format = if (index != 18) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }
            // Three arguments fill the parameter template, and two fill the return template.
            val args = arrayOfNulls<Any>(if (index != 18) 3 else 2)
            // The index picks the parameter name. For example, 13 gives membersFromSupertypes and
            // 15 gives classDescriptor. Indexes with no case, such as 0, 6, 12 or 19, report
            // "name".
            when (index) {
                1, 7, 13 -> args[0] = "membersFromSupertypes"
                2, 8, 14 -> args[0] = "membersFromCurrent"
                3, 9, 15 -> args[0] = "classDescriptor"
                4, 10, 16 -> args[0] = "errorReporter"
                5, 11, 17 -> args[0] = "overridingUtil"
                18 -> args[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
                20 -> args[0] = "annotationClass"
                else -> args[0] = "name"
            }
            // For parameter failures the class name comes second. For index 18 it comes first, so
            // the second slot holds the method name.
            if (index != 18) {
                args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            } else {
                args[1] = "resolveOverrides"
            }
            // The index range picks the method: 6–11 the static variant, 12–17 resolveOverrides,
            // 19–20 getAnnotationParameterByName, and the rest the non-static variant. So 13
            // reports parameter membersFromSupertypes of resolveOverrides.
            when (index) {
                6, 7, 8, 9, 10, 11 -> args[2] = "resolveOverridesForStaticMembers"
                12, 13, 14, 15, 16, 17 -> args[2] = "resolveOverrides"
                18 -> {}
                19, 20 -> args[2] = "getAnnotationParameterByName"
                else -> args[2] = "resolveOverridesForNonStaticMembers"
            }
            val message = String.format(format, *args)
            throw if (index != 18) IllegalArgumentException(message) else IllegalStateException(message)
        }

        /**
         * Turns each approximated TypeArgument into a projection and rebuilds the type with those
         * arguments.
         */
        @JvmStatic
        fun replaceTypeArguments(type: KotlinType, arguments: ArrayList<TypeArgument>): KotlinType {
            type.arguments().size
            arguments.size
            // The arguments are consumed in list order, and each becomes the projection in the
            // same position.
            val projections = arguments.map { argument ->
                val typeChecker = TypeCheckers.DEFAULT
                val inType: KotlinType = argument.inType
                val outType: KotlinType = argument.outType
                typeChecker.isSubtypeOf(inType, outType)
                // An argument whose in and out types are equal becomes a plain projection of that
                // type via the fall-through at the end.
                if (inType != outType) {
                    val typeParameter: TypeParameter = argument.typeParameter
                    val inVariance = Variance.IN_VARIANCE
                    if (typeParameter.variance() != inVariance) {
                        // If the lower side is Nothing, only the upper side carries information,
                        // so an out-projection of outType is used. It is written INVARIANT when
                        // the parameter is already declared with OUT_VARIANCE, so the projection
                        // does not repeat the declared variance.
                        if (KotlinBuiltIns.isNothing(inType) && typeParameter.variance() != inVariance) {
                            val outVariance = Variance.OUT_VARIANCE
                            return@map TypeProjectionImpl(
                                outType,
                                if (outVariance == typeParameter.variance()) Variance.INVARIANT else outVariance
                            )
                        }
                        if (outType == null) {
                            KotlinBuiltIns.reportNull(141)
                            throw NullPointerException()
                        }
                        val outVariance = Variance.OUT_VARIANCE
                        // If the upper side is nullable Any, only the lower side constrains, so an
                        // in-projection of inType is used. Otherwise an out-projection of outType
                        // is used, with the same rule for collapsing to INVARIANT.
                        return@map if (KotlinBuiltIns.isAny(outType) && outType.isMarkedNullable()) {
                            TypeProjectionImpl(
                                inType,
                                if (inVariance == typeParameter.variance()) Variance.INVARIANT else inVariance
                            )
                        } else {
                            TypeProjectionImpl(
                                outType,
                                if (outVariance == typeParameter.variance()) Variance.INVARIANT else outVariance
                            )
                        }
                    }
                }
                // Also reached when in and out differ but the parameter is declared IN_VARIANCE;
                // then inType is projected without an explicit variance.
                TypeProjectionImpl(inType)
            }
            return TypeOperations.replaceArguments(type, projections, null, 6)
        }

        /**
         * Creates a fixed thread pool whose threads come from WorkerThreadFactory, with the daemon
         * flag passed through.
         */
        @JvmStatic
        fun createExecutor(daemon: Boolean): ExecutorService {
            val factory = WorkerThreadFactory(daemon)
            // The size is one less than the processor count, clamped to the range 2..4. For
            // example, 8 processors give min(7, 4) = 4, and 2 processors give min(1, 4) = 1,
            // raised to 2.
            return Executors.newFixedThreadPool(
                Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                factory
            )
        }

        /**
         * Runs OverridingUtil.generateOverrides and collects what CollectingOverrideStrategy
         * records into an insertion-ordered set. The flag z is passed straight to the strategy.
         */
        @JvmStatic
        fun collectMembers(
            name: Name?,
            collection1: Collection<*>?,
            collection2: Collection<*>?,
            internal: ClassDescriptor?,
            listener: ErrorReporter?,
            location: OverridingUtil?,
            z: Boolean
        ): LinkedHashSet<Any?> {
            // Null checks report indexes 12, 13, 15, 16 and 17, so their messages name
            // resolveOverrides. collection2 is the only reference parameter that may be null.
            if (name == null) {
                reportNull(12)
                throw NullPointerException()
            }
            if (collection1 == null) {
                reportNull(13)
                throw NullPointerException()
            }
            if (internal == null) {
                reportNull(15)
                throw NullPointerException()
            }
            if (listener == null) {
                reportNull(16)
                throw NullPointerException()
            }
            if (location == null) {
                reportNull(17)
                throw NullPointerException()
            }
            // LinkedHashSet keeps the order in which members were reported and drops duplicates.
            val set = LinkedHashSet<Any?>()
            location.generateOverrides(
                name, collection1, collection2, internal, CollectingOverrideStrategy(listener, set, z)
            )
            return set
        }

        /**
         * Builds each alternative in its own empty builder, then builds the primary format. The
         * result is one AlternativeFormat appended to builder's list.
         */
        @JvmStatic
        fun writeFormats(
            builder: FormatBuilder,
            formats: Array<(FormatBuilder) -> Unit>,
            onMutation: (FormatBuilder) -> Unit
        ) {
            // The alternative lambdas run in array order, before onMutation, so any side effects
            // they have happen first.
            val alternatives: MutableList<FormatSequence> = ArrayList(formats.size)
            for (format in formats) {
                val nested = builder.createEmpty()
                format(nested)
                val collector = nested.formatList()
                alternatives.add(FormatSequence(collector.formats))
            }
            // The primary format comes from a fresh builder, so anything already in builder is not
            // copied into it.
            val primary = builder.createEmpty()
            onMutation(primary)
            val collector = primary.formatList()
            val main = FormatSequence(collector.formats)
            // Only this single entry is added to the outer builder.
            builder.formatList().add(AlternativeFormat(main, alternatives))
        }

        /**
         * Null-checks with the non-static indexes (0, 3, 4, 5), then delegates with z false.
         * javaTypes becomes collectMembers' first collection, so a null javaTypes is reported
         * there as index 13.
         */
        @JvmStatic
        fun collectMembersFromAll(
            name: Name?,
            javaTypes: AbstractCollection<*>?,
            kotlinTypes: Collection<*>?,
            declaredMembers: ClassDescriptor?,
            searchResult: ErrorReporter?,
            lookupLocation: OverridingUtil?
        ): LinkedHashSet<Any?> {
            if (name == null) {
                reportNull(0)
                throw NullPointerException()
            }
            if (declaredMembers == null) {
                reportNull(3)
                throw NullPointerException()
            }
            if (searchResult == null) {
                reportNull(4)
                throw NullPointerException()
            }
            if (lookupLocation == null) {
                reportNull(5)
                throw NullPointerException()
            }
            return collectMembers(
                name,
                javaTypes,
                kotlinTypes,
                declaredMembers,
                searchResult,
                lookupLocation,
                false
            )
        }

        /**
         * Builds the nested format in a fresh builder and appends it to builder's list as an
         * OptionalFormat keyed by onZero.
         */
        @JvmStatic
        fun writeOnZero(builder: FormatBuilder, onZero: String, onNegative: (FormatBuilder) -> Unit) {
            val collector = builder.formatList()
            val nested = builder.createEmpty()
            onNegative(nested)
            val nestedCollector = nested.formatList()
            val format = FormatSequence(nestedCollector.formats)
            collector.add(OptionalFormat(onZero, format))
        }

        /**
         * Null-checks with the static indexes (6, 7, 9, 10, 11), then delegates with z true. A
         * null javaTypes is allowed because it becomes collectMembers' second collection.
         */
        @JvmStatic
        fun collectMembersWithScope(
            name: Name?,
            kotlinTypes: Collection<*>?,
            javaTypes: AbstractCollection<*>?,
            scope: LazyClassDescriptor?,
            result: JavaErrorReporter?,
            lookupLocation: OverridingUtil?
        ): LinkedHashSet<Any?> {
            if (name == null) {
                reportNull(6)
                throw NullPointerException()
            }
            if (kotlinTypes == null) {
                reportNull(7)
                throw NullPointerException()
            }
            if (scope == null) {
                reportNull(9)
                throw NullPointerException()
            }
            if (result == null) {
                reportNull(10)
                throw NullPointerException()
            }
            if (lookupLocation == null) {
                reportNull(11)
                throw NullPointerException()
            }
            return collectMembers(
                name,
                kotlinTypes,
                javaTypes,
                scope,
                result,
                lookupLocation,
                true
            )
        }

        /**
         * Returns a lower and an upper type bounding the given type, with captured types removed.
         * It recurses into flexible bounds and into type arguments, and uses replaceTypeArguments
         * to rebuild types.
         */
        @JvmStatic
        fun approximateBounds(type: KotlinType): ApproximationBounds {
            // A flexible type is approximated bound by bound. The two lower results and the two
            // upper results are each recombined into a flexible type, which keeps the original's
            // enhancement.
            if (TypeOperations.isFlexible(type)) {
                val lowerBounds = approximateBounds(TypeOperations.lowerBound(type))
                val upperBounds = approximateBounds(TypeOperations.upperBound(type))
                val lower: UnwrappedType = TypeOperations.inheritEnhancement(
                    TypeOperations.flexibleType(
                        TypeOperations.lowerBound(lowerBounds.lower as KotlinType),
                        TypeOperations.upperBound(upperBounds.lower as KotlinType)
                    ),
                    type
                )
                val upper: UnwrappedType = TypeOperations.inheritEnhancement(
                    TypeOperations.flexibleType(
                        TypeOperations.lowerBound(lowerBounds.upper as KotlinType),
                        TypeOperations.upperBound(upperBounds.upper as KotlinType)
                    ),
                    type
                )
                return ApproximationBounds(lower, upper)
            }
            val typeConstructor: TypeConstructor = type.typeConstructor()
            // A captured type is replaced by its projection's type, keeping the captured type's
            // nullability. The other side of the pair is Nothing or nullable Any.
            if (type.typeConstructor() is CapturedTypeConstructor) {
                val projection: TypeProjection = (typeConstructor as CapturedTypeConstructor).projection()
                val projectedType: KotlinType = projection.type()
                val boundType: KotlinType = TypeUtils.withNullabilityIfNeeded(projectedType, type.isMarkedNullable())
                val ordinal = projection.projectionKind().ordinal
                val bounds: ApproximationBounds
                // Projection ordinal 1 gives (projected type, Any?), so the projected type is the
                // lower bound. Ordinal 2 gives (Nothing, projected type), with Nothing made
                // nullable when the captured type is. Any other ordinal is an AssertionError.
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw AssertionError("Only nontrivial projections should have been captured, not: $projection")
                    }
                    val nothingType: KotlinType = TypeUtils.withNullabilityIfNeeded(
                        TypeBuiltIns.builtInsOf(type).nothingType(),
                        type.isMarkedNullable()
                    )
                    bounds = ApproximationBounds(nothingType, boundType)
                } else {
                    val nullableAny: SimpleType = TypeBuiltIns.builtInsOf(type).nullableAnyType()
                    bounds = ApproximationBounds(boundType, nullableAny)
                }
                return bounds
            }
            // Only types with a non-empty argument list that matches the constructor's parameter
            // count are rewritten. Others fall through to the identity pair at the end.
            if (!type.arguments().isEmpty() && type.arguments().size == typeConstructor.parameters().size) {
                val lowerArguments = ArrayList<TypeArgument>()
                val upperArguments = ArrayList<TypeArgument>()
                val arguments = type.arguments()
                val parameters = typeConstructor.parameters()
                for (pair in arguments.zip(parameters)) {
                    val projection = pair.first as TypeProjection?
                    val typeParameter = (pair.second as TypeParameter?)!!
                    val variance: Variance? = typeParameter.variance()
                    if (variance == null) {
                        TypeSubstitutor.reportNull(35)
                        throw NullPointerException()
                    }
                    if (projection == null) {
                        TypeSubstitutor.reportNull(36)
                        throw NullPointerException()
                    }
                    // A star projection is treated as the out-variance case. Otherwise the
                    // parameter's declared variance is combined with the use-site projection.
                    val ordinal = (if (projection.isStarProjection()) {
                        Variance.OUT_VARIANCE
                    } else {
                        TypeSubstitutor.combineVariance(variance, projection.projectionKind())
                    }).ordinal
                    // Ordinal 0 fixes both ends to the projected type. Ordinal 1 gives (type,
                    // Any?). Ordinal 2 gives (Nothing, type). Anything else throws
                    // NoBranchMatchedException.
                    val typeArgument: TypeArgument = when (ordinal) {
                        0 -> TypeArgument(typeParameter, projection.type(), projection.type())
                        1 -> {
                            val inType: KotlinType = projection.type()
                            val nullableAny: SimpleType = DescriptorUtils.builtIns(typeParameter).nullableAnyType()
                            TypeArgument(typeParameter, inType, nullableAny)
                        }
                        2 -> {
                            val nothingType: SimpleType = DescriptorUtils.builtIns(typeParameter).nothingType()
                            TypeArgument(typeParameter, nothingType, projection.type())
                        }
                        else -> throw NoBranchMatchedException(0)
                    }
                    // Star-projected arguments go unchanged into both lists and are not
                    // approximated further.
                    if (projection.isStarProjection()) {
                        lowerArguments.add(typeArgument)
                        upperArguments.add(typeArgument)
                        continue
                    }
                    val inBounds = approximateBounds(typeArgument.inType)
                    val inLower = inBounds.lower as KotlinType
                    val inUpper = inBounds.upper as KotlinType
                    val outBounds = approximateBounds(typeArgument.outType)
                    val outLower = outBounds.lower as KotlinType
                    val outUpper = outBounds.upper as KotlinType
                    val parameter: TypeParameter = typeArgument.typeParameter
                    // The lower type gets the narrowest range (in side upper, out side lower), and
                    // the upper type gets the widest. For example, an argument whose out type
                    // approximates to Nothing..String gives lower out String? no: lower out
                    // Nothing and upper out String.
                    lowerArguments.add(TypeArgument(parameter, inUpper, outLower))
                    upperArguments.add(TypeArgument(parameter, inLower, outUpper))
                }
                // If any lower argument's in type is not a subtype of its out type, no valid lower
                // type exists, so Nothing is used instead.
                val hasInconsistentArgument = !lowerArguments.all {
                    TypeCheckers.DEFAULT.isSubtypeOf(it.inType, it.outType)
                }
                val lower: KotlinType = if (hasInconsistentArgument) {
                    TypeBuiltIns.builtInsOf(type).nothingType()
                } else {
                    replaceTypeArguments(type, lowerArguments)
                }
                val upper: KotlinType = replaceTypeArguments(type, upperArguments)
                return ApproximationBounds(lower, upper)
            }
            // Types without arguments, or with an argument count unequal to the parameter count,
            // bound themselves.
            return ApproximationBounds(type, type)
        }

        /**
         * Wraps the builder's current format list in a CompositeFormat.
         */
        @JvmStatic
        fun getFormats(builder: FormatBuilder): CompositeFormat {
            val list = builder.formatList().formats
            return CompositeFormat(list)
        }

        /**
         * Stores the owner under one fixed tag key. Passing null clears it.
         */
        @JvmStatic
        fun setViewTag(view: View, owner: ViewTagOwner?) {
            view.setTag(2131362646, owner)
        }

        /**
         * Marks the builder read-only after the mutability check. An empty builder is swapped for
         * the shared ListBuilderImpl.EMPTY, so callers must not rely on getting back the same
         * instance.
         */
        @JvmStatic
        fun finishOrSelf(firstUnfinished: ListBuilderImpl): ListBuilderImpl {
            firstUnfinished.checkIsMutable()
            firstUnfinished.isReadOnly = true
            // A length of 0 or less returns the shared empty instance. The passed builder is still
            // marked read-only.
            return if (firstUnfinished.length <= 0) ListBuilderImpl.EMPTY else firstUnfinished
        }

        /**
         * Registers the listener under the fixed key "deleteActionKey" on the parent fragment
         * manager, tied to the fragment's lifecycle. Nothing is registered once the lifecycle is
         * DESTROYED. The cast requires the fragment's lifecycle to be a LifecycleRegistry.
         */
        @JvmStatic
        fun setFragmentResultListener(
            fragment: Fragment,
            listener: (String, Bundle) -> Unit
        ) {
            val fragmentResultManager: FragmentManagerBase = FragmentManagerBase(fragment.parentFragmentManager, fragment)
            val resultListener = FragmentResultListener(listener)
            val lifecycleOwner: LifecycleRegistry = fragment.lifecycle as LifecycleRegistry
            // A destroyed lifecycle would never deliver or clean up, so registration is skipped
            // silently.
            if (lifecycleOwner.currentState != Lifecycle.State.DESTROYED) {
                val fragmentLifecycleObserver = ResultLifecycleObserver(fragmentResultManager, resultListener, lifecycleOwner)
                val savedLifecycleOwnerAndListenerWrapper =
                    LifecycleAwareResultListener(lifecycleOwner, resultListener, fragmentLifecycleObserver)
                // Only one listener exists per key. Storing the new wrapper returns any previous
                // one for the same key.
                val previousLifecycleOwnerAndListenerWrapper =
                    fragmentResultManager.resultListeners.put("deleteActionKey", savedLifecycleOwnerAndListenerWrapper) as LifecycleAwareResultListener?
                if (previousLifecycleOwnerAndListenerWrapper != null) {
                    // The old observer is detached so the replaced listener cannot react to later
                    // lifecycle events.
                    previousLifecycleOwnerAndListenerWrapper.lifecycle.removeObserver(previousLifecycleOwnerAndListenerWrapper.observer)
                }
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v(
                        "FragmentManager",
                        "Setting FragmentResultListener with key deleteActionKey lifecycleOwner " + lifecycleOwner + " and listener " + resultListener
                    )
                }
                // The observer is added only after the map holds the new wrapper, so lifecycle
                // events it handles see the current listener.
                lifecycleOwner.addObserver(fragmentLifecycleObserver)
            }
        }

        /**
         * Forwards unchanged to showToast. maxDuration is used as the Toast duration, for example
         * 0 for short or 1 for long.
         */
        @JvmStatic
        fun showToastFormatted(context: Context, resId: Int, maxDuration: Int) {
            showToast(context, resId, maxDuration)
        }

        @JvmStatic
        fun showToast(context: Context, resId: Int, duration: Int) {
            Toast.makeText(context, context.getString(resId), duration).show()
        }

        /**
         * Discards openUrl's boolean. Failures are reported only through its toasts.
         */
        @JvmStatic
        fun openExternalWebPage(context: Context, url: String) {
            openUrl(context, url)
        }

        /**
         * Appends a ConstantFormat of value to the builder's list.
         */
        @JvmStatic
        fun writeString(builder: FormatBuilder, value: String) {
            builder.formatList().add(ConstantFormat(value))
        }

        /**
         * Shows the text with Toast duration 0, the short length.
         */
        @JvmStatic
        fun showToast(context: Context, text: String?) {
            Toast.makeText(context, text, 0).show()
        }

        /**
         * Returns 0 for granted and -1 for denied, following PackageManager's convention. A null
         * permission throws NullPointerException.
         */
        @JvmStatic
        fun checkPermissionCompat(context: Context, permission: String?): Int {
            if (permission != null) {
                // Below API 33, POST_NOTIFICATIONS is not a runtime permission. Its result is
                // derived from whether notifications are enabled for the app.
                if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(
                        "android.permission.POST_NOTIFICATIONS",
                        permission
                    )
                ) {
                    val from = NotificationManagerHelper(context)
                    var z = true
                    // From API 24 the notification manager answers directly. Below that, the
                    // platform's checkOpNoThrow is called through reflection.
                    if (Build.VERSION.SDK_INT >= 24) {
                        z = from.notificationManager.areNotificationsEnabled()
                    } else {
                        val systemService =
                            context.getSystemService("appops") as AppOpsManager
                        val applicationInfo = context.getApplicationInfo()
                        val packageName = context.getApplicationContext().getPackageName()
                        val i = applicationInfo.uid
                        // A reflection failure is swallowed and leaves z true, so the permission
                        // is reported as granted. Any op result other than 0 counts as denied.
                        try {
                            val cls = Class.forName(AppOpsManager::class.java.getName())
                            val method = cls.getMethod(
                                "checkOpNoThrow",
                                Integer.TYPE,
                                Integer.TYPE,
                                String::class.java
                            )
                            val op = cls.getDeclaredField("OP_POST_NOTIFICATION")
                                .get(Integer::class.java) as Int
                            if ((method.invoke(systemService, op, i, packageName) as Int) != 0) {
                                z = false
                            }
                        } catch (unused: Exception) {
                        }
                    }
                    // Maps the boolean to 0 (granted) or -1 (denied).
                    return if (!z) -1 else 0
                }
                // All other permissions are checked for this process's pid and uid.
                return context.checkPermission(
                    permission,
                    Process.myPid(),
                    Process.myUid()
                )
            }
            throw NullPointerException("permission must be non-null")
        }

        /**
         * Returns the factor that scales the input size to the output size. For 200×100 into
         * 100×100, the ratios are 0.5 and 1.0: scale ordinal 0 takes the larger (1.0, covering the
         * output) and ordinal 1 the smaller (0.5, fitting inside).
         */
        @JvmStatic
        fun computeScale(
            inWidth: Int,
            inHeight: Int,
            outWidth: Int,
            outHeight: Int,
            scale: Scale
        ): Double {
            val widthPercent: Double = outWidth.toDouble() / inWidth
            val heightPercent: Double = outHeight.toDouble() / inHeight
            val ordinal: Int = scale.ordinal
            // A zero input dimension makes the ratio infinite or NaN through double division
            // instead of throwing.
            return when (ordinal) {
                0 -> Math.max(widthPercent, heightPercent)
                1 -> Math.min(widthPercent, heightPercent)
                else -> throw NoBranchMatchedException(0)
            }
        }

        /**
         * Replaces the primary clip with a plain-text clip. The label may be null.
         */
        @JvmStatic
        fun copyToClipboard(
            label: String?,
            text: String,
            fragment: Fragment
        ) {
            val manager: ClipboardManager =
                fragment.requireContext().getSystemService("clipboard") as ClipboardManager
            val data = ClipData.newPlainText(label, text)
            manager.setPrimaryClip(data)
        }

        /**
         * Writes each byte as two lowercase hex digits.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun bytesToHex(bytes: ByteArray): String {
            val sb = StringBuilder()
            sb.append("")
            val length = bytes.size
            var i = 0
            var i2 = 0
            while (i < length) {
                val b = bytes[i]
                i2++
                if (i2 > 1) {
                    sb.append("")
                }
                // %x on a Byte adds 256 to negative values, so -1 becomes "ff". For example, bytes
                // 10 and -1 give "0aff".
                sb.append(String.format("%02x", java.lang.Byte.valueOf(b)))
                i++
            }
            sb.append("")
            return sb.toString()
        }

        /**
         * Vibrates for 200 ms, through a one-shot effect on API 26 and above and the duration
         * overload below.
         */
        @JvmStatic
        fun vibrate(context: Context) {
            val vibrator = context.getSystemService("vibrator") as Vibrator
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffects.oneShot(200L))
            } else {
                vibrator.vibrate(200L)
            }
        }

        /**
         * Starts a new list builder with an initial size of 10.
         */
        @JvmStatic
        fun createDefaultBuffer(): ListBuilderImpl {
            return ListBuilderImpl(10)
        }

        /**
         * Enqueues a download into the public Downloads directory under fileName. It returns
         * DownloadEnqueued with the id, or DownloadFailed carrying the exception.
         */
        @JvmStatic
        fun enqueueDownload(
            downloadManager: DownloadManager,
            downloadUri: Uri,
            title: String,
            description: String?,
            fileName: String
        ): DownloadResult {
            return run {
                try {
                    // Notification visibility 1 is passed as a raw value. Setting the destination
                    // can throw, for example when external storage is unavailable, and the catch
                    // below handles that.
                    val request =
                        DownloadManager.Request(downloadUri).setTitle(title).setDescription(description)
                            .setNotificationVisibility(
                                1
                            ).setDestinationInExternalPublicDir(
                                Environment.DIRECTORY_DOWNLOADS, fileName
                            )
                    val queue = downloadManager.enqueue(request)
                    DownloadEnqueued(queue)
                } catch (e: Exception) {
                    downloadUri.path
                    e.message
                    Logger.logError()
                    // Every exception from building or enqueueing the request ends here, so this
                    // method never throws to the caller.
                    DownloadFailed(e)
                }
            }
        }

        /**
         * Linear scan that returns the first entry with an equal FqName, or null.
         */
        @JvmStatic
        fun findByFqName(h2: AnnotationSet, fqName: FqName): AnnotationEntry? {
            val it = h2.iterator()
            while (it.hasNext()) {
                val next = it.next() as AnnotationEntry
                if (next.fqName() == fqName) {
                    return next
                }
            }
            return null
        }

        /**
         * A method becomes name followed directly by its descriptor, for example get plus
         * (I)Ljava/lang/Object; gives get(I)Ljava/lang/Object;. A field becomes name#desc, for
         * example size#I.
         */
        @JvmStatic
        fun toMemberSignature(signature: JvmMemberSignature): MemberSignature {
            return when (signature) {
                is MethodSignature -> {
                    val concat = signature.name.plus(signature.desc)
                    MemberSignature(concat)
                }
                is FieldSignature -> {
                    val str = signature.name + "#" + signature.desc
                    MemberSignature(str)
                }
                else -> throw NoBranchMatchedException(0)
            }
        }

        /**
         * Builds an OkHttp Handshake from an established session. It checks the cipher suite, then
         * the protocol, before reading certificates.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readTlsHandshake(sslSession: SSLSession): Handshake {
            val emptyCertificates: List<Certificate> = emptyList()
            val cipherSuite: String = sslSession.cipherSuite
                ?: throw IllegalStateException("cipherSuite == null")
            // Either null cipher suite means no real handshake took place, so it is rejected with
            // IOException. A cipher suite of null itself throws IllegalStateException instead.
            if ("TLS_NULL_WITH_NULL_NULL" == cipherSuite || "SSL_NULL_WITH_NULL_NULL" == cipherSuite) {
                throw IOException("cipherSuite == $cipherSuite")
            }
            val cipherSuite2 = CipherSuite.forJavaName(cipherSuite)
            val protocol: String = sslSession.protocol
                ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == protocol) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(protocol)
            // An unverified peer gives an empty list rather than failing the handshake.
            val peerCertificates: List<Certificate> = try {
                sslSession.peerCertificates?.let {
                    immutableListOf(*it)
                } ?: emptyCertificates
            } catch (e: SSLPeerUnverifiedException) {
                emptyCertificates
            }
            // Local certificates may be absent, and then the empty list is used.
            val localCertificates: List<Certificate> = sslSession.localCertificates?.let {
                immutableListOf(*it)
            } ?: emptyCertificates

            // The peer list is computed here, and Handshake.get keeps a fixed copy of it.
            return Handshake.get(tlsVersion, cipherSuite2, peerCertificates, localCertificates)
        }

        /**
         * Gets the annotation's interface through annotationType and wraps it as a KotlinClass.
         */
        @JvmStatic
        fun getAnnotationClass(annotation: Annotation): KotlinClass {
            val annotationType = (annotation as java.lang.annotation.Annotation).annotationType()
            return annotationType.toKotlinClass()
        }

        /**
         * Finds the value parameter with the given name on the class's only constructor. Null
         * arguments report indexes 19 and 20, naming getAnnotationParameterByName.
         */
        @JvmStatic
        fun findFieldByName(name: Name?, clazz: ClassDescriptor?): ValueParameter? {
            if (name == null) {
                reportNull(19)
                throw NullPointerException()
            }
            if (clazz == null) {
                reportNull(20)
                throw NullPointerException()
            }
            val c = clazz.constructors()

            // With zero or several constructors there is no single parameter list, so null is
            // returned.
            if (c.size != 1) {
                return null
            }

            // Parameters are compared by Name equality. The first match is returned, and null if
            // none matches.
            val constructor = c.iterator().next() as ConstructorBase as FunctionBase
            for (y in constructor.valueParameters() as List<ValueParameter>) {
                if ((y as DeclarationBase).getName() == name) {
                    return y
                }
            }

            return null
        }

        /**
         * Maps a numeric error id to a localised message. Ids from -1 to 36 each have their own
         * string, except 0, which like null and any other id gets the default string.
         */
        @JvmStatic
        fun getErrorMessageById(context: Context, errorId: Int?): String {
            val string: String = when (errorId) {
                -1 -> context.getString(2131951847)
                1 -> context.getString(2131951945)
                2 -> context.getString(2131951667)
                3 -> context.getString(2131952251)
                4 -> context.getString(2131951943)
                5 -> context.getString(2131952187)
                6 -> context.getString(2131952126)
                7 -> context.getString(2131952125)
                8 -> context.getString(2131951668)
                9 -> context.getString(2131952061)
                10 -> context.getString(2131952212)
                11 -> context.getString(2131952213)
                12 -> context.getString(2131951848)
                13 -> context.getString(2131951850)
                14 -> context.getString(2131951645)
                15 -> context.getString(2131951646)
                16 -> context.getString(2131952257)
                17 -> context.getString(2131951835)
                18 -> context.getString(2131951836)
                19 -> context.getString(2131951838)
                20 -> context.getString(2131951837)
                21 -> context.getString(2131952223)
                22 -> context.getString(2131951854)
                23 -> context.getString(2131952241)
                24 -> context.getString(2131951823)
                25 -> context.getString(2131952158)
                26 -> context.getString(2131952268)
                27 -> context.getString(2131952266)
                28 -> context.getString(2131951815)
                29 -> context.getString(2131952236)
                30 -> context.getString(2131952229)
                31 -> context.getString(2131951648)
                32 -> context.getString(2131951840)
                33 -> context.getString(2131952226)
                34 -> context.getString(2131952224)
                35 -> context.getString(2131951843)
                36 -> context.getString(2131952272)
                else -> context.getString(2131952250)
            }
            return string
        }

        /**
         * Returns the first clip item's text when the clip declares plain text or HTML. Otherwise
         * it logs and returns "".
         */
        @JvmStatic
        fun readClipboardText(fragment: Fragment): String {
            val clipboard: ClipboardManager =
                fragment.requireContext().getSystemService("clipboard") as ClipboardManager

            if (clipboard.hasPrimaryClip()) {
                val description: ClipDescription? = clipboard.getPrimaryClipDescription()
                // The description may be null, which the safe calls turn into a failed check.
                if (description?.hasMimeType("text/plain") == true ||
                    description?.hasMimeType("text/html") == true
                ) {
                    val clip: ClipData = clipboard.getPrimaryClip()!!
                    return clip.getItemAt(0).text.toString()
                }
            }

            Objects.toString(clipboard.getPrimaryClipDescription())
            Logger.logDebug()
            // An empty clipboard and a non-text clip both end here.
            return ""
        }

        /**
         * On API 23 and above the context's getColor resolves against its theme. Older levels use
         * the theme-less Resources getter.
         */
        @JvmStatic
        fun getColorCompat(context: Context, resId: Int): Int {
            return if (Build.VERSION.SDK_INT >= 23) {
                context.getColor(resId)
            } else {
                context.getResources().getColor(resId)
            }
        }
    }
}
