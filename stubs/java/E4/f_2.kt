package E4

/** Stands for kotlin-reflect's ClassDataFinder (findClassData) and ClassData. */
interface f_2 {
    fun e(classId: r4.b_2): e_2?
}

class e_2
