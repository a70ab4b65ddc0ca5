// Stands for kotlin-reflect's ModuleDescriptor.
package modules

interface ModuleInfo
