// Stands for Coil's Scale (FILL, FIT).
package sizing

typealias ScaleMode = coil.size.Scale
