// Stands for kotlinx-datetime's FormatStructure: a single part, or a group of parts.
package parts

sealed interface Part

class SinglePart : Part

class PartGroup(val items: Iterable<*>) : Part
