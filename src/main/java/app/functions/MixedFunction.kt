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
import prefs.PrefsProvider
import app.detail.tasks.VodDetailFragment

import android.os.Handler
import android.view.animation.AnimationUtils
import androidx.compose.runtime.MutableState

import br.cdn.tv.br.stbnative.R
import br.cdn.tv.br.stbnative.data.remote.responses.VODFullInfo
import br.cdn.tv.br.stbnative.data.remote.responses.VodDTO
import br.cdn.tv.br.stbnative.data.repositories.VodService
import br.cdn.tv.br.stbnative.presentation.DetailActivity
import br.cdn.tv.br.stbnative.util.Config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * The kind value selects which branch invoke runs, and target is cast to a different type in each
 * branch, so a kind paired with the wrong target throws ClassCastException.
 */
class MixedFunction(private val target: Any?, private val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Collects the annotations of the class's methods, constructors and fields
            val kotlinClass = p1 as KotlinClass
            val loader = target as AnnotationLoader
            // Each loaded member records into these maps, which end up in the returned
            // ConstantHolder.
            val constants = HashMap<MemberSignature, Any?>()

            val properties = HashMap<MemberSignature, Any?>()
            val annotations = HashMap<MemberSignature, List<*>>()
            val memberLoader = MemberLoader(loader, constants, properties)

            val klass = kotlinClass.klass

            for (method in klass.declaredMethods) {
                val methodName = Name.identifier(method.name)
                // The parameter descriptors are wrapped in parentheses and followed by the return
                // descriptor, giving one signature key per overload.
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
                    // Method annotations go into the signature's own list; a null visitor means
                    // the loader skipped that annotation, so its arguments are not read.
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
                        // The parameter index i matches the position in parameterTypes, because
                        // methods get one annotation array per parameter.
                        val visitor = signature.visitParameterAnnotation(i, classId, reflectAnnotation)
                        if (visitor != null) {
                            AnnotationArguments.visitAnnotationArguments(visitor, annotation, annotationType)
                        }
                    }
                }
                // Closes the member so that what was collected for it is recorded before the next
                // one starts.
                signature.visitEnd()
            }

            for (constructor in klass.declaredConstructors) {
                val name = SpecialNames.CONSTRUCTOR
                val sb = StringBuilder()
                sb.append("(")
                for (paramType in constructor.parameterTypes) {
                    sb.append(JvmTypes.descriptorOf(paramType))
                }
                // Constructors have no return type, so the void return is written directly.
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
                    // The annotation array can be shorter than the parameter list, and the offset
                    // lines it up with the trailing parameters. With 3 parameter types and 2
                    // arrays, array 0 goes to parameter 1.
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
                // Fields are keyed as name#descriptor, without parentheses.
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
                // Only fields that carry at least one loaded annotation get an entry.
                if (fieldAnnotations.isNotEmpty()) {
                    memberLoader.memberAnnotations[memberSignature] = fieldAnnotations
                }
            }

            ConstantHolder(constants, properties, annotations)
        }

        1 -> {
            val collection = target as ValueSet
            // A collection that contains itself prints a placeholder, so toString does not recurse
            // without end.
            if (p1 === collection) "(this Collection)" else p1.toString()
        }

        2 -> {
            val entry = p1 as Map.Entry<*, *>
            val fmt = target as EntryFormatter
            fmt.formatEntry(entry)
        }

        3 -> {
            val result = p1 as String
            // Stores the result in the state and returns Unit.
            val state = target as MutableState<String?>
            state.value = result
            Unit
        }

        4 -> {
            val result = target as ResultList
            result.add(p1)
            Unit
        }

        5 -> {
            val vodFullInfo = p1 as VODFullInfo
            val activity = target as DetailActivity
            activity.watchingTime = null

            // Falls back to the episode number when the Portuguese title is null or empty.
            val episodeName = if (vodFullInfo.metadata?.portugueseTitle.isNullOrEmpty()) {
                vodFullInfo.metadata?.episodeNumber
            } else {
                vodFullInfo.metadata?.portugueseTitle
            }

            activity.vodDescription = "${vodFullInfo.name}"
            activity.vodTitle = buildString {
                append(vodFullInfo.metadata!!.portugueseTitle)
                append(" \u00b7 ")
                append(episodeName)
            }

            // A watching time of "0" leaves watchingTime null, so the button shows plain play. A
            // null or empty value is also left out.
            if ("${vodFullInfo.watching_time}" != "0") {
                if (vodFullInfo.watching_time?.isNotEmpty() == true) {
                    activity.watchingTime = "${vodFullInfo.watching_time}"
                }
            }

            activity.playButton.text = if (activity.watchingTime.isNullOrEmpty()) {
                activity.getString(R.string.play)
            } else {
                activity.getString(R.string.play_resume)
            }
            activity.title.text = activity.vodTitle
            Unit
        }

        6 -> {
            val info = p1 as VodDTO
            val fragment = target as VodDetailFragment

            // The fade-in runs only on the first item; after that detailsVisible stays true.
            if (!fragment.detailsVisible) {
                val animation = AnimationUtils.loadAnimation(fragment.context, R.anim.fragment_fade_enter)

                fragment.multimedia.startAnimation(animation)
                fragment.description.startAnimation(animation)
                fragment.title.startAnimation(animation)

                fragment.multimedia.alpha = 0.1f
                fragment.description.alpha = 0.1f
                fragment.title.alpha = 0.1f

                fragment.detailsVisible = true
            }

            val config = Config(fragment.requireContext(), (fragment as PrefsProvider).getPref())
            val vodService = VodService(config, (fragment as PrefsProvider).getPref())
            val uiHandler: Handler = fragment.uiHandler
            // Passing null drops every pending callback, so quick repeated selections only load
            // the last item, 1000 ms after it was chosen.
            uiHandler.removeCallbacksAndMessages(null)

            uiHandler.postDelayed(androidx.media3.exoplayer.audio.j_2(fragment, vodService, info, config, 1), 1000L)
            Unit
        }

        7 -> {
            val mod = p1 as ModuleDescriptor
            val elementType = target as ElementType
            mod.getBuiltIns().getArrayType(elementType)
        }

        8 -> {
            // The module is not used; the fixed type is returned whatever module is given.
            p1 as ModuleDescriptor
            target as KotlinType
        }

        else -> {
            val entry = p1 as String
            val list: ArrayList<String> = target as ArrayList<String>
            list.add(entry)
            Unit
        }
    }
}
