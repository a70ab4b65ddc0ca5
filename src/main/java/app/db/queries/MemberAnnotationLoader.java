/*
 * Combines several unrelated helpers in one class, chosen by the constructor used. Each
 * constructor records a kind number and stores its collaborators in source and target, and each
 * method casts those two fields to the types its own role needs. The annotation methods read
 * extension lists through the protocol in source and turn each entry into an annotation with the
 * reader in target. Other methods walk name tables or serve view bounds, HTTP delivery, signature
 * registration, a state graph, an id map, a flow counter or card padding. Calling a method on an
 * instance built for another role fails on a cast or a null field; only toString reads kind.
 */
package app.db.queries;

import bounds.BoundsMatcher;
import bounds.ChildBoundsSource;

import calls.CallResponse;
import calls.CallUtils;

import flow.MutableState;
import flow.StateFlowFactory;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.drabetra.unchained.data.local.UnchaineDB_Impl;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import metadata.TypeAliasProto;
import metadata.TypeProto;
import metadata.ValueParameterProto;

/**
 * Loads annotations on a protocol message element, e.g. a class (or file), a function or a property.
 */
public final class MemberAnnotationLoader implements annotations.AnnotationLoader, annotations.ConstantLoader, http.HttpCallback, names.StringResolver {
    // Selects which of the merged roles this instance plays; set by each constructor.
    public final int kind;
    /**
     * Main collaborator for the role, fixed at construction, such as the annotation reader, state
     * graph, name table, bounds matcher or, in the int constructor's default branch, the id
     * counter.
     */
    public final Object target;
    /**
     * Second collaborator, such as the extension protocol, string table, orientation helper,
     * callback or id map; only constructors assign it, and the card constructor leaves it null.
     */
    public Object source;

    /**
     * State-graph role (kind 8): source starts as an AtomicReference holding the graph's initial
     * state, and target is the graph that findStateDefinition searches.
     */
    public MemberAnnotationLoader(statemachine.StateGraph target) {
        kind = 8;
        this.target = target;
        this.source = new AtomicReference<>(target.initialState);
    }

    /**
     * Returns the shared EMPTY map for an empty list, so every empty input yields the same
     * instance, and wraps any other list in a new AttributeMap.
     */
    public static types.AttributeMap listOrEmpty(List list) {
        return list.isEmpty() ? types.AttributeMap.EMPTY : new types.AttributeMap(list);
    }

    // Walks the qualified-name chain up to its root, collecting package parts and class parts separately.
    public core.ValueTriple loadNameFlags(int index) {
        // Package segments, taken from entries whose kind ordinal is 1.
        LinkedList linkedList = new LinkedList();
        // Class segments, from entries with ordinal 0 or 2.
        LinkedList linkedList2 = new LinkedList();
        boolean isLocal = false;
        // Each entry names its parent and -1 ends the chain, so the loop climbs from the innermost
        // name outward and addFirst restores outer-to-inner order. Example: index 2 named c, whose
        // parent 1 is named b, whose parent 0 is named a, yields [a, b, c].
        while (index != -1) {
            metadata.QualifiedNameEntry entry = (metadata.QualifiedNameEntry) ((metadata.QualifiedNameTable) target).names.get(index);
            String string = (String) ((metadata.StringTableProto) source).strings.get(entry.shortNameIndex);
            metadata.QualifiedNameKind nameKind = entry.kind;
            Intrinsics.checkNotNull(nameKind);
            int ordinal = nameKind.ordinal();
            if (ordinal == 0) {
                linkedList2.addFirst(string);
            } else if (ordinal == 1) {
                linkedList.addFirst(string);
            } else {
                // Ordinal 2 still counts as a class segment but also sets the local flag; any
                // ordinal above 2 throws.
                if (ordinal != 2) {
                    throw new errors.UnmatchedBranchError(0);
                }
                linkedList2.addFirst(string);
                isLocal = true;
            }
            index = entry.parentIndex;
        }
        return new core.ValueTriple(linkedList, linkedList2, Boolean.valueOf(isLocal));
    }

    @Override
    public ArrayList loadClassAnnotations(annotations.ClassContainer container) {
        Intrinsics.checkNotNullParameter(container, "container");
        List list = (List) container.classProto.getExtension(((protocols.ExtensionProtocol) source).classAnnotation);
        if (list == null) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<metadata.AnnotationProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), (names.StringResolver) container.nameResolver));
        }
        return arrayList;
    }

    @Override
    public ArrayList loadAnnotations(TypeProto proto, names.StringResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        List list = (List) proto.getExtension(((protocols.ExtensionProtocol) source).typeAnnotation);
        if (list == null) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<metadata.AnnotationProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), nameResolver));
        }
        return arrayList;
    }

    @Override
    public List loadCallableAnnotations(members.MemberContainer container, messages.MessageProto callableProto, int kind, int parameterIndex, ValueParameterProto proto) {
        Intrinsics.checkNotNullParameter(callableProto, "callableProto");
        guards.EnumChecks.requireEnum(kind, "kind");
        List list = (List) proto.getExtension(((protocols.ExtensionProtocol) source).parameterAnnotation);
        if (list == null) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<metadata.AnnotationProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), (names.StringResolver) container.nameResolver));
        }
        return arrayList;
    }

    @Override
    public String getStringAt(int index) {
        String str = (String) ((metadata.StringTableProto) source).strings.get(index);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        return str;
    }

    @Override
    public List loadExtensionReceiverAnnotations(members.MemberContainer container, messages.MessageProto proto, int kind) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        guards.EnumChecks.requireEnum(kind, "kind");
        protocols.ExtensionProtocol protocol = (protocols.ExtensionProtocol) source;
        boolean isFunction = proto instanceof metadata.FunctionProto;
        if (isFunction) {
            protocol.getClass();
        } else {
            if (!(proto instanceof metadata.PropertyProto)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            int ordinal = ordinals.EnumOrdinals.ordinalOf(kind);
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                throw new IllegalStateException("Unsupported callable kind with property proto for receiver annotations: ".concat(kind == 1 ? "FUNCTION" : kind == 2 ? "PROPERTY" : kind == 3 ? "PROPERTY_GETTER" : kind == 4 ? "PROPERTY_SETTER" : "null").toString());
            }
            protocol.getClass();
        }
        List list = kotlin.collections.EmptyList.INSTANCE;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<metadata.AnnotationProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), (names.StringResolver) container.nameResolver));
        }
        return arrayList;
    }

    @Override
    public List loadPropertyAnnotationsByKind(members.MemberContainer container, messages.MessageProto proto, int kind) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        guards.EnumChecks.requireEnum(kind, "kind");
        serialization.BaseExtensionProtocol protocol = (protocols.ExtensionProtocol) source;
        Object extensionValue;
        if (proto instanceof metadata.ConstructorProto) {
            extensionValue = ((metadata.ConstructorProto) proto).getExtension(protocol.constructorAnnotation);
        } else if (proto instanceof metadata.FunctionProto) {
            extensionValue = ((metadata.FunctionProto) proto).getExtension(protocol.functionAnnotation);
        } else {
            if (!(proto instanceof metadata.PropertyProto)) {
                throw new IllegalStateException(("Unknown message: " + proto).toString());
            }
            int ordinal = ordinals.EnumOrdinals.ordinalOf(kind);
            if (ordinal == 1) {
                extensionValue = ((metadata.PropertyProto) proto).getExtension(protocol.propertyAnnotation);
            } else if (ordinal == 2) {
                extensionValue = ((metadata.PropertyProto) proto).getExtension(protocol.propertyGetterAnnotation);
            } else {
                if (ordinal != 3) {
                    throw new IllegalStateException("Unsupported callable kind with property proto");
                }
                extensionValue = ((metadata.PropertyProto) proto).getExtension(protocol.propertySetterAnnotation);
            }
        }
        List list = (List) extensionValue;
        List list2 = list == null ? kotlin.collections.EmptyList.INSTANCE : list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator<metadata.AnnotationProto> iterator = list2.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), (names.StringResolver) container.nameResolver));
        }
        return arrayList;
    }

    @Override
    public List loadTypeParameterAnnotations(members.MemberContainer container, metadata.TypeParameterProto typeParameter) {
        Intrinsics.checkNotNullParameter(container, "container");
        List list = (List) typeParameter.getExtension(((protocols.ExtensionProtocol) source).typeParameterAnnotation);
        if (list == null) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<metadata.AnnotationProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), (names.StringResolver) container.nameResolver));
        }
        return arrayList;
    }

    @Override
    public Object loadDefaultValue(members.MemberContainer container, metadata.PropertyProto proto, types.TypeModel expectedFunctionType) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        return null;
    }

    @Override
    public boolean hasFlag(int index) {
        return ((Boolean) loadNameFlags(index).third).booleanValue();
    }

    @Override
    public List loadEnumEntryAnnotations(members.MemberContainer container, metadata.PropertyProto proto) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        protocols.ExtensionProtocol protocol = (protocols.ExtensionProtocol) source;
        protocol.getClass();
        List list = kotlin.collections.EmptyList.INSTANCE;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<metadata.AnnotationProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), (names.StringResolver) container.nameResolver));
        }
        return arrayList;
    }

    @Override
    public void executeAndDeliver(connection.ActiveCall executorService, http.HttpResponse httpRequest) {
        calls.CallCallback callback = (calls.CallCallback) source;
        calls.HttpCall call = (calls.HttpCall) target;
        CallResponse parsed;
        try {
            parsed = call.parseResponse(httpRequest);
        } catch (Throwable th2) {
            CallUtils.throwIfFatal(th2);
            try {
                callback.onFailure(call, th2);
            } catch (Throwable th3) {
                CallUtils.throwIfFatal(th3);
                th3.printStackTrace();
            }
            return;
        }
        try {
            callback.onResponse(call, parsed);
        } catch (Throwable th) {
            CallUtils.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public void onFailure(connection.ActiveCall executorService, IOException iOException) {
        try {
            ((calls.CallCallback) source).onFailure((calls.HttpCall) target, iOException);
        } catch (Throwable th) {
            CallUtils.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public Object loadConstantValue(members.MemberContainer container, metadata.PropertyProto proto, types.TypeModel expectedType) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        protocols.ExtensionProtocol protocol = (protocols.ExtensionProtocol) source;
        metadata.ConstantValueProto value = (metadata.ConstantValueProto) app.utils.AppUtils.getExtensionOrNull(proto, protocol.constantValue);
        if (value == null) {
            return null;
        }
        return ((prerequisite.AnnotationReader) target).resolveValue(expectedType, value, (names.StringResolver) container.nameResolver);
    }

    @Override
    public ArrayList loadTypeAliasAnnotations(TypeAliasProto proto, names.StringResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        List list = (List) proto.getExtension(((protocols.ExtensionProtocol) source).typeAliasAnnotation);
        if (list == null) {
            list = kotlin.collections.EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<metadata.AnnotationProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), nameResolver));
        }
        return arrayList;
    }

    @Override
    public List loadConstructorAnnotations(members.MemberContainer container, metadata.PropertyProto proto) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        protocols.ExtensionProtocol protocol = (protocols.ExtensionProtocol) source;
        protocol.getClass();
        List list = kotlin.collections.EmptyList.INSTANCE;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<metadata.AnnotationProto> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(loadAnnotation(iterator.next(), (names.StringResolver) container.nameResolver));
        }
        return arrayList;
    }

    @Override
    public String getQualifiedName(int index) {
        core.ValueTriple nameFlags = loadNameFlags(index);
        List list = (List) nameFlags.first;
        return (list.isEmpty() ? "" : collections.ListHelpers.joinToString(list, "/", null, null, null, 62) + "/") + collections.ListHelpers.joinToString((List) nameFlags.second, ".", null, null, null, 62);
    }

    /**
     * Orientation role (kind 2): scans child indexes from 'from' toward 'to', excluding 'to'. For
     * example, 3 to 0 visits 3, 2, 1, and equal ends return null. A flag1 match returns at once,
     * while flag2 matches are remembered, the last one winning, and returned only if no flag1
     * match appears.
     */
    public View findFocusableChild(int from, int to, int flag1, int flag2) {
        ChildBoundsSource orientationHelper = (ChildBoundsSource) source;
        int parentStart = orientationHelper.getParentStart();
        int parentEnd = orientationHelper.getParentEnd();
        int step = to > from ? 1 : -1;
        View view = null;
        while (from != to) {
            View child;
            switch (orientationHelper.orientation) {
                case 0:
                    child = orientationHelper.layoutManager.getChildAt(from);
                    break;
                default:
                    child = orientationHelper.layoutManager.getChildAt(from);
                    break;
            }
            int childStart = orientationHelper.getChildStart(child);
            int childEnd = orientationHelper.getChildEnd(child);
            // The matcher in target is shared with isViewInBounds and overwritten for every child,
            // so afterwards it holds the last examined child's bounds.
            BoundsMatcher matcher = (BoundsMatcher) target;
            matcher.parentStart = parentStart;
            matcher.parentEnd = parentEnd;
            matcher.childStart = childStart;
            matcher.childEnd = childEnd;
            // A zero flag set skips that test entirely and leaves matcher.flags unchanged.
            if (flag1 != 0) {
                matcher.flags = flag1;
                if (matcher.matches()) {
                    return child;
                }
            }
            if (flag2 != 0) {
                matcher.flags = flag2;
                if (matcher.matches()) {
                    view = child;
                }
            }
            from += step;
        }
        return view;
    }

    /**
     * Signature role (kind 9): builds a descriptor of the form name(params)return and prefixes it
     * with the class internal name from source and a dot. The collected qualifiers are stored
     * under that key in the registry's map, replacing any earlier entry with the same key.
     */
    public void addMethodDescriptor(String simpleName, String descriptor, Function1 block) {
        Map signatureMap = ((members.SignatureRegistry) target).signatures;
        signatures.MethodSignatureBuilder signatureBuilder = new signatures.MethodSignatureBuilder(this, simpleName, descriptor);
        // block runs before the builder's parameters, return info and extra info are read, so
        // everything it adds is included.
        block.invoke(signatureBuilder);
        ArrayList parameters = signatureBuilder.parameters;
        ArrayList parameterDescriptors = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        Iterator it = parameters.iterator();
        while (it.hasNext()) {
            parameterDescriptors.add((String) ((core.ValuePair) it.next()).first);
        }
        String returnDescriptor = (String) signatureBuilder.returnInfo.first;
        String name = signatureBuilder.name;
        Intrinsics.checkNotNullParameter(returnDescriptor, "ret");
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append('(');
        // Each parameter descriptor passes through TypeDescriptorTransform before the list is
        // concatenated with no separator.
        sb.append(collections.ListHelpers.joinToString(parameterDescriptors, "", null, null, transforms.TypeDescriptorTransform.INSTANCE, 30));
        sb.append(')');
        // Descriptors of length 0 or 1 are kept as they are, while longer ones become L...;, so V
        // stays V and java/lang/String becomes Ljava/lang/String;.
        sb.append(returnDescriptor.length() <= 1 ? returnDescriptor : "L" + returnDescriptor + ";");
        String jvmDescriptor = sb.toString();
        String internalName = (String) source;
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
        StringBuilder sb3 = new StringBuilder();
        sb3.append(internalName);
        sb3.append('.');
        sb3.append(jvmDescriptor);
        String signature = sb3.toString();
        signatures.TypeQualifiers returnQualifiers = (signatures.TypeQualifiers) signatureBuilder.returnInfo.second;
        ArrayList parameterQualifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        Iterator it2 = parameters.iterator();
        while (it2.hasNext()) {
            parameterQualifiers.add((signatures.TypeQualifiers) ((core.ValuePair) it2.next()).second);
        }
        signatureMap.put(signature, new signatures.MethodEnhancement(returnQualifiers, parameterQualifiers, signatureBuilder.extraInfo));
    }

    /**
     * Collects every definition whose matcher accepts the state, in the graph map's iteration
     * order, and returns the first. If none match, it throws IllegalStateException naming the
     * state's simple class name.
     */
    public statemachine.StateDefinition findStateDefinition(Object state) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) ((statemachine.StateGraph) target).definitions.entrySet()) {
            if (((statemachine.Matcher) entry.getKey()).matches(state)) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        ArrayList arrayList = new ArrayList(linkedHashMap.size());
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.add((statemachine.StateDefinition) ((Map.Entry) it.next()).getValue());
        }
        statemachine.StateDefinition definition = (statemachine.StateDefinition) CollectionsKt.firstOrNull(arrayList);
        if (definition != null) {
            return definition;
        }
        String str = "Missing definition for state " + state.getClass().getSimpleName() + "!";
        throw new IllegalStateException(str.toString());
    }

    @Override
    public String toString() {
        switch (kind) {
            case 5:
                return "<" + ((String) this.source) + ">: " + ((String) this.target);
            default:
                return super.toString();
        }
    }

    /**
     * Id-map role: returns the number already given to string or assigns the next counter value.
     * Ids start at 0 in first-request order, so a, b, a give 0, 1, 0.
     */
    public int getOrAssignId(String string) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) source;
        Intrinsics.checkNotNullParameter(concurrentHashMap, "<this>");
        Integer num = (Integer) concurrentHashMap.get(string);
        if (num != null) {
            return num.intValue();
        }
        // The second lookup under the lock keeps two threads that both missed from giving one
        // string two ids or consuming two counter values.
        synchronized (concurrentHashMap) {
            Integer num2 = (Integer) concurrentHashMap.get(string);
            if (num2 != null) {
                return num2.intValue();
            }
            int andIncrement = ((AtomicInteger) target).getAndIncrement();
            concurrentHashMap.putIfAbsent(string, andIncrement);
            return andIncrement;
        }
    }

    public statemachine.TransitionResult findMatchingDefinition(Object state, events.StateEvent event) {
        // Finds the state's definition first, which throws if none exists, then tries its
        // transitions in map order. Only the first predicate accepting the event has its function
        // invoked, producing the target state and side effect; with no match the result is an
        // InvalidTransition for the same state and event.
        for (Map.Entry entry : (Set<Map.Entry>) findStateDefinition(state).transitions.entrySet()) {
            statemachine.Matcher predicate = (statemachine.Matcher) entry.getKey();
            Function2 transition = (Function2) entry.getValue();
            if (predicate.matches(event)) {
                statemachine.TransitionTarget transitionTarget = (statemachine.TransitionTarget) transition.invoke(state, event);
                return new statemachine.ValidTransition(state, event, transitionTarget.toState, transitionTarget.sideEffect);
            }
        }
        return new statemachine.InvalidTransition(state, event);
    }

    /**
     * Same bounds setup as findFocusableChild for one child, but with a fixed flag set instead of
     * caller-supplied flags; the result is the matcher's verdict.
     */
    public boolean isViewInBounds(View child) {
        ChildBoundsSource orientationHelper = (ChildBoundsSource) source;
        int parentStart = orientationHelper.getParentStart();
        int parentEnd = orientationHelper.getParentEnd();
        int childStart = orientationHelper.getChildStart(child);
        int childEnd = orientationHelper.getChildEnd(child);
        BoundsMatcher matcher = (BoundsMatcher) target;
        matcher.parentStart = parentStart;
        matcher.parentEnd = parentEnd;
        matcher.childStart = childStart;
        matcher.childEnd = childEnd;
        matcher.flags = 24579;
        return matcher.matches();
    }

    /**
     * Deserializes one annotation with the reader in target, so it works only on an instance from
     * the annotation constructor.
     */
    public descriptors.AnnotationEntry loadAnnotation(metadata.AnnotationProto proto, names.StringResolver nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        return ((prerequisite.AnnotationReader) target).deserializeAnnotation(proto, nameResolver);
    }

    /**
     * Counter role (kind 12): pairs value with the current counter plus one and writes the pair
     * into the state, so pushing the same value twice still gives different counters. The first
     * push after the initial Integer.MIN_VALUE uses MIN_VALUE + 1.
     */
    public void pushValue(Object value) {
        MutableState state = (MutableState) source;
        int next = ((Number) ((core.ValuePair) state.getValue()).first).intValue() + 1;
        core.ValuePair pair = new core.ValuePair(next, value);
        state.getClass();
        state.updateState(null, pair);
    }

    /**
     * Card role (kind 11): records the raw bounds as the shadow bounds, then applies them widened
     * by the content padding per side; left 4 with content padding left 2 passes 6.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        cards.CardLayout card = (cards.CardLayout) this.target;
        card.shadowBounds.set(left, top, right, bottom);
        Rect rect = card.contentPadding;
        cards.CardLayout.applyPadding(card, left + rect.left, top + rect.top, right + rect.right, bottom + rect.bottom);
    }

    /**
     * Tag-and-message role (kind 5): keeps the provider's tag and the message for toString; a null
     * provider throws at getClass.
     */
    public MemberAnnotationLoader(tags.TagProvider tagProvider, String message) {
        kind = 5;
        tagProvider.getClass();
        this.source = tagProvider.getTag();
        this.target = message;
    }

    /**
     * Name-table role (kind 10) used by getStringAt, loadNameFlags, hasFlag and getQualifiedName;
     * both tables must be non-null.
     */
    public MemberAnnotationLoader(metadata.StringTableProto strings, metadata.QualifiedNameTable qualifiedNames) {
        kind = 10;
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNames, "qualifiedNames");
        this.source = strings;
        this.target = qualifiedNames;
    }

    /**
     * Annotation role (kind 3): source is the extension protocol and target a new reader built
     * from module and notFoundClasses; only module and protocol are null-checked.
     */
    public MemberAnnotationLoader(modules.ModuleInfo module, prerequisite.MissingClasses notFoundClasses, protocols.ExtensionProtocol protocol) {
        kind = 3;
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(protocol, "protocol");
        source = protocol;
        target = new prerequisite.AnnotationReader(module, notFoundClasses);
    }

    /**
     * Formats the message once at construction, so a bad format or argument list throws here
     * rather than in toString.
     */
    public MemberAnnotationLoader(tags.TagProvider tagProvider, String format, Object[] args) {
        kind = 5;
        tagProvider.getClass();
        this.source = tagProvider.getTag();
        this.target = String.format(format, args);
    }

    public MemberAnnotationLoader(Method method, Method method2) {
        kind = 7;
        this.source = method;
        this.target = method2;
    }

    /**
     * Rejects a null RecyclerView with IllegalArgumentException before storing it with the list
     * binder (kind 1).
     */
    public MemberAnnotationLoader(RecyclerView recyclerView, lists.ListBinder listBinder) {
        kind = 1;
        androidx.core.util.Preconditions.checkArgument(recyclerView != null);
        this.source = recyclerView;
        this.target = listBinder;
    }

    /**
     * Database role (kind 0): source keeps the database and target the statement built with 3.
     */
    public MemberAnnotationLoader(UnchaineDB_Impl database) {
        kind = 0;
        this.source = database;
        new DatabaseAdapter(database, 1);
        this.target = new DatabaseStatement(database, 3);
        new DatabaseStatement(database, 4);
        new DatabaseStatement(database, 5);
        new DatabaseStatement(database, 6);
        new DatabaseStatement(database, 7);
        new DatabaseStatement(database, 8);
    }

    /**
     * The matcher starts with no flags and is reused by every findFocusableChild and
     * isViewInBounds call on this instance.
     */
    public MemberAnnotationLoader(ChildBoundsSource orientationHelper) {
        kind = 2;
        this.source = orientationHelper;
        BoundsMatcher matcher = new BoundsMatcher();
        matcher.flags = 0;
        this.target = matcher;
    }

    public MemberAnnotationLoader(calls.HttpCall call, calls.CallCallback callback) {
        kind = 6;
        this.target = call;
        this.source = callback;
    }

    /**
     * className, required non-null, becomes the prefix of every key addMethodDescriptor writes to
     * the registry.
     */
    public MemberAnnotationLoader(members.SignatureRegistry registry, String className) {
        kind = 9;
        Intrinsics.checkNotNullParameter(className, "className");
        this.target = registry;
        this.source = className;
    }

    public MemberAnnotationLoader(cards.CardLayout card) {
        kind = 11;
        this.target = card;
    }

    /**
     * Value 12 builds the counter state for pushValue, starting at (Integer.MIN_VALUE, null) and
     * wrapped in a FlowHandle as target. Any other value builds an empty id map and a counter at 0
     * for getOrAssignId, and kind records the value as given.
     */
    public MemberAnnotationLoader(int i) {
        this.kind = i;
        switch (i) {
            case 12:
                MutableState state = (MutableState) (this.source = StateFlowFactory.create(new core.ValuePair(Integer.MIN_VALUE, null)));
                this.target = new handles.FlowHandle(8, state);
                return;
            default:
                this.source = new ConcurrentHashMap();
                this.target = new AtomicInteger(0);
                return;
        }
    }
}
