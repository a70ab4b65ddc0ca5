// Stands for kotlin-reflect's deserialization ErrorReporter.
package reporting

interface ErrorReporter
