// Stands for WorkManager's WorkSpec: a work's id and constraints.
package prerequisite

class TaskSpec(val id: String, val constraints: work.network.RequestProvider)
