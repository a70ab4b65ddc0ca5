// Stands for kotlin-reflect's ErrorReporter of Java class loading.
package javareport

interface JavaErrorReporter : reporting.ErrorReporter
