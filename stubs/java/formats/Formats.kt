// Stands for kotlinx-datetime's internal format structures.
package formats

interface FormatStructure

class FormatSequence(val formats: List<*>) : FormatStructure

class AlternativeFormat(val main: FormatSequence, val alternatives: List<FormatSequence>) : FormatStructure

class OptionalFormat(val onZero: String, val format: FormatSequence) : FormatStructure

class ConstantFormat(val string: String) : FormatStructure

class CompositeFormat(val formats: List<*>) : FormatStructure
