// Stands for the owner that androidx's ViewTree*Owner.set keeps in a view tag.
package viewtree

interface ViewTagOwner
