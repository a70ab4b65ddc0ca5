// Stands for kotlin-reflect's incremental-compilation lookup tracking.
package incremental

interface LookupTracker

interface LookupLocation
