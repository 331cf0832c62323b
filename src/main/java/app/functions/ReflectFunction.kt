/*
 * One function object whose behaviour is chosen by kind, with target holding the state each kind
 * works on. Kind 0 reads a class's methods, constructors and fields through Java reflection and
 * feeds their annotations to an AnnotationLoader, returning a ConstantHolder. Kind 1 prints
 * collection elements, kind 2 formats map entries, kind 4 appends to a ResultList, and kinds 7 and
 * 8 produce types for a ModuleDescriptor. Any other kind throws IllegalArgumentException.
 */
package app.functions

import members.MemberLoader
import loaders.AnnotationLoader
import signatures.JvmTypes
import modules.ModuleDescriptor
import types.KotlinType
import builtins.ElementType
import collections.EntryFormatter
import collections.ValueSet
import results.ResultList
import runtime.KotlinClass
import runtime.ReflectAnnotation
import names.Name
import names.SpecialNames
import arguments.AnnotationArguments

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * The kinds of the R8-merged lambda group that belong to kotlin-reflect and collection internals
 * (annotation loading, collection printing, array types); MixedFunction keeps the app kinds.
 */
class ReflectFunction(private val target: Any?, private val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Arity is one, as passed to Lambda; p1 is cast per kind, so an argument of the wrong type
     * fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Collects the annotations of the class's methods, constructors and fields
            val kotlinClass = p1 as KotlinClass
            val loader = target as AnnotationLoader
            // constants and properties are handed to MemberLoader to fill; annotations is passed
            // on to ConstantHolder as it is created here.
            val constants = HashMap<MemberSignature, Any?>()

            val properties = HashMap<MemberSignature, Any?>()
            val annotations = HashMap<MemberSignature, List<*>>()
            val memberLoader = MemberLoader(loader, constants, properties)

            val klass = kotlinClass.klass

            for (method in klass.declaredMethods) {
                val methodName = Name.identifier(method.name)
                // The descriptor is "(" + one descriptor per parameter + ")" + the return
                // descriptor, so a two-parameter method gives "(" + d1 + d2 + ")" + dr.
                val descriptor = StringBuilder("(")
                for (paramType in method.parameterTypes) {
                    descriptor.append(JvmTypes.descriptorOf(paramType))
                }
                descriptor.append(")")
                descriptor.append(JvmTypes.descriptorOf(method.returnType))
                val signature = memberLoader.loadMember(methodName, descriptor.toString())
                for (annotation in method.declaredAnnotations) {
                    val annotationType = annotation.annotationClass.java
                    val classId = JvmTypes.classIdOf(annotationType)
                    val reflectAnnotation = ReflectAnnotation(annotation)
                    // Method-level annotations go into the signature's own list; a null visitor
                    // means the loader skips that annotation's arguments.
                    val visitor = signature.owner.loader.loadAnnotation(classId, reflectAnnotation, signature.annotations)
                    if (visitor != null) {
                        AnnotationArguments.visitAnnotationArguments(visitor, annotation, annotationType)
                    }
                }
                val parameterAnnotations = method.parameterAnnotations
                for (i in parameterAnnotations.indices) {
                    for (annotation in parameterAnnotations[i]) {
                        val annotationType = annotation.annotationClass.java
                        val classId = JvmTypes.classIdOf(annotationType)
                        val reflectAnnotation = ReflectAnnotation(annotation)
                        // Parameter annotations are keyed by the parameter's index i.
                        val visitor = signature.visitParameterAnnotation(i, classId, reflectAnnotation)
                        if (visitor != null) {
                            AnnotationArguments.visitAnnotationArguments(visitor, annotation, annotationType)
                        }
                    }
                }
                signature.visitEnd()
            }

            for (constructor in klass.declaredConstructors) {
                // Constructors are all recorded under the special constructor name and are told
                // apart only by their descriptors.
                val name = SpecialNames.CONSTRUCTOR
                val sb = StringBuilder()
                sb.append("(")
                for (paramType in constructor.parameterTypes) {
                    sb.append(JvmTypes.descriptorOf(paramType))
                }
                // Constructors return void, so the descriptor always ends in ")V".
                sb.append(")V")
                val signature = memberLoader.loadMember(name, sb.toString())
                for (annotation in constructor.declaredAnnotations) {
                    val annotationType = annotation.annotationClass.java
                    val classId = JvmTypes.classIdOf(annotationType)
                    val reflectAnnotation = ReflectAnnotation(annotation)
                    val visitor = signature.owner.loader.loadAnnotation(classId, reflectAnnotation, signature.annotations)
                    if (visitor != null) {
                        AnnotationArguments.visitAnnotationArguments(visitor, annotation, annotationType)
                    }
                }
                val parameterAnnotations = constructor.parameterAnnotations
                if (parameterAnnotations.isNotEmpty()) {
                    // Reflection can report fewer annotated parameters than parameter types, so
                    // offset lines them up from the end: with 3 parameter types and 2 annotation
                    // arrays, offset is 1 and array 0 belongs to parameter 1.
                    val offset = constructor.parameterTypes.size - parameterAnnotations.size
                    for (i in parameterAnnotations.indices) {
                        for (annotation in parameterAnnotations[i]) {
                            val annotationType = annotation.annotationClass.java
                            val classId = JvmTypes.classIdOf(annotationType)
                            val reflectAnnotation = ReflectAnnotation(annotation)
                            val visitor = signature.visitParameterAnnotation(i + offset, classId, reflectAnnotation)
                            if (visitor != null) {
                                AnnotationArguments.visitAnnotationArguments(visitor, annotation, annotationType)
                            }
                        }
                    }
                }
                signature.visitEnd()
            }

            for (field in klass.declaredFields) {
                val fieldName = Name.identifier(field.name)
                val descriptor = JvmTypes.descriptorOf(field.type)
                // Fields are keyed by name and type descriptor joined with "#", e.g. "count#" +
                // the descriptor of count's type.
                val key = "${fieldName.asString()}#$descriptor"
                val memberSignature = MemberSignature(key)
                val fieldAnnotations = ArrayList<Any?>()
                for (annotation in field.declaredAnnotations) {
                    val annotationType = annotation.annotationClass.java
                    val classId = JvmTypes.classIdOf(annotationType)
                    val reflectAnnotation = ReflectAnnotation(annotation)
                    val visitor = memberLoader.loader.loadAnnotation(classId, reflectAnnotation, fieldAnnotations)
                    if (visitor != null) {
                        AnnotationArguments.visitAnnotationArguments(visitor, annotation, annotationType)
                    }
                }
                // Only fields with at least one loaded annotation get an entry in
                // memberAnnotations.
                if (fieldAnnotations.isNotEmpty()) {
                    memberLoader.memberAnnotations[memberSignature] = fieldAnnotations
                }
            }

            ConstantHolder(constants, properties, annotations)
        }

        1 -> {
            val collection = target as ValueSet
            // Returning "(this Collection)" for the collection itself keeps a collection that
            // contains itself from recursing forever while it is printed.
            if (p1 === collection) "(this Collection)" else p1.toString()
        }

        2 -> {
            val entry = p1 as Map.Entry<*, *>
            val fmt = target as EntryFormatter
            fmt.formatEntry(entry)
        }

        4 -> {
            val result = target as ResultList
            result.add(p1)
            // Returns Unit, so this kind is used only for its side effect.
            Unit
        }

        7 -> {
            val mod = p1 as ModuleDescriptor
            val elementType = target as ElementType
            // Asks the module's built-ins for the array type whose elements are elementType.
            mod.getBuiltIns().getArrayType(elementType)
        }

        8 -> {
            // The cast only checks that p1 is a ModuleDescriptor; the result is target itself,
            // unchanged.
            p1 as ModuleDescriptor
            target as KotlinType
        }

        else -> throw IllegalArgumentException("kind $kind")
    }
}
